// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named doubles and nested compounds, written in the NBT layout (type id, name, payload, 0 at the end).
 */
public class CompoundTag implements Tag {
	private static final byte DOUBLE = 6, COMPOUND = 10;
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void putDouble(String key, double value) {
		tags.put(key, value);
	}

	public double getDouble(String key) {
		return tags.get(key) instanceof Double value ? value : 0;
	}

	/**
	 * Returns the tag just stored, unlike Minecraft's CompoundTag, which returns the tag the key
	 * held before, or null.
	 */
	public Tag put(String key, Tag tag) {
		tags.put(key, tag);
		return tag;
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> entry : tags.entrySet()) {
			out.writeByte(entry.getValue() instanceof Double ? DOUBLE : COMPOUND);
			out.writeUTF(entry.getKey());
			if (entry.getValue() instanceof Double value)
				out.writeDouble(value);
			else
				((CompoundTag) entry.getValue()).write(out);
		}
		out.writeByte(0);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (byte type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			tag.tags.put(key, type == DOUBLE ? in.readDouble() : read(in));
		}
		return tag;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CompoundTag tag && tags.equals(tag.tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}
}
