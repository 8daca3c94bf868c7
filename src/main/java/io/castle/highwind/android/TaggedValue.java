/*
 * Pairs a key with a value and a type code, adjusts the value in the constructor, and packs the
 * key and type into a one-byte hex header.
 */
package io.castle.highwind.android;

import kotlin.math.MathKt;

public final class TaggedValue {
    public int valueType;
    public Object value;
    public int key;

    public final String toHex() {
        int v = TypeCodes.encode(valueType) & 7;
        // The header byte is the key's low 5 bits shifted left by 3, OR'd with the low 3 bits of
        // the type code. For example, key 3 gives 0x18 plus the code, and keys above 31 wrap.
        v |= (key & 0x1f) << 3;

        return HexUtil.byteToHex(v);
    }

    public TaggedValue(int _key, Object _value, int type) {
        key = _key;
        value = _value;
        valueType = type;

        // null becomes type 1; floats above 25.5 are sent as rounded ints; negatives are clamped to 0
        if (value == null) {
            valueType = 1;
        } else if (type == 7 && (double) value > 25.5) {
            valueType = 6;
            value = MathKt.roundToInt((double) value);
        } else if (valueType == 6 && (int) value < 0) {
            value = 0;
        } else if (valueType == 7 && (double) value < 0) {
            value = 0.0;
        }
    }
}
