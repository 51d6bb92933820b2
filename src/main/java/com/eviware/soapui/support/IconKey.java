/*
 * Map key pairing an icon path with a scale.
 */
package com.eviware.soapui.support;

import java.util.Objects;

public class IconKey {
	private final String path;
	private final double scale;

	public IconKey(String path, double scale) {
		this.path = path;
		this.scale = scale;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IconKey)) {
			return false;
		}
		IconKey other = (IconKey) o;
		// Double.compare matches the Double.hashCode used by Objects.hash, which keeps equals and
		// hashCode consistent even for NaN and negative zero.
		return Double.compare(scale, other.scale) == 0 && Objects.equals(path, other.path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(path, scale);
	}
}
