/*
 * Empty class with no fields or methods, carrying no data at all.
 */
package ru.pelrorex.modules.core.api.model;

public class FeedbackResult {
}
