/*
 * Each instance takes a token from the shared UTF-8 codec. Its fingerprint is four hex digits,
 * made from the two codec offsets each divided by 15.
 */
package io.castle.highwind.android;

public abstract class Signature {

    public final String token;
    public final String fingerprint;

    public Signature() {
        Codecs.Utf8Codec codec = Codecs.utf8;

        this.token = codec.createToken();

        int primary = codec.getPrimaryOffset() / 0x0f;
        int secondary = codec.getSecondaryOffset() / 0x0f;

        this.fingerprint = HexUtil.byteToHex(primary) + HexUtil.byteToHex(secondary);
    }

}
