/*
 * One index section entry: its name and whether the JSON "default" key marks it as the default
 * section.
 */
package ru.pelrorex.modules.core.config.main;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class IndexFragmentSectionConfig {
	/**
	 * Stays false when the JSON omits "default".
	 */
	@SerializedName("default")
	private boolean defaultSection = false;

	private String name;

	public boolean isDefaultSection() {
		return defaultSection;
	}

	public String getName() {
		return name;
	}
}
