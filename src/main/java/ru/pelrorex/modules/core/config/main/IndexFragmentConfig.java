/*
 * Gson model whose JSON "scheme" array becomes the ordered section list; the getter returns that
 * list itself, null when the key is absent.
 */
package ru.pelrorex.modules.core.config.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class IndexFragmentConfig {
	@SerializedName("scheme")
	private List<IndexFragmentSectionConfig> indexFragmentSectionConfigs;

	public List<IndexFragmentSectionConfig> getIndexFragmentSectionConfigs() {
		return indexFragmentSectionConfigs;
	}
}
