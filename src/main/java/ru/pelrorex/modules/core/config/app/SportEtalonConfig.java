/*
 * Empty class that, unlike TeamEtalonConfig, does not extend BaseEtalonConfig.
 */
package ru.pelrorex.modules.core.config.app;

public class SportEtalonConfig {
}
