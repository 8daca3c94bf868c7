package com.lornelio.ruelala.core.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers that exchange keys and ciphertext as uppercase hex strings.
 */
public class SimpleCrypto {

    private static final String HEX = "0123456789ABCDEF";
    private static final String TAG = "SimpleCrypto";

    /**
     * This method takes a hex encoded AES key and uses it
     * to encrypt the given data.
     *
     * @param keyHex - A hex representation of the key used for encryption.
     * @param dataToEncrypt - The raw data that will actually be encrypted using the AES method.
     * @return - A hex encoded encrypted String
     * @throws Exception - A generic exception encapsulating the various exceptions thrown by the encryption process
     */
    public static String encrypt(String keyHex, String dataToEncrypt) throws Exception {
        // The hex must decode to a valid AES key length of 16, 24 or 32 bytes (32, 48 or 64 hex
        // characters), or cipher init throws.
        byte[] key = toByte(keyHex); // keys are stored as Hex;
        byte[] cleartextDataBytes = dataToEncrypt.getBytes("UTF-8");
        return toHex(encrypt(key, cleartextDataBytes));
    }

    /**
     * This method takes a hex encoded AES key and uses it
     * to decrypt the given hex encoded data.
     *
     * @param keyHex - A hex representation of the key used for decryption.
     * @param encryptedDataToDecrypt - The encrypted data that will actually be decrypted using the AES method.
     * @return - The decrypted String
     * @throws Exception - A generic exception encapsulating the various exceptions thrown by the decryption process
     */
    public static String decrypt(String keyHex, String encryptedDataToDecrypt) throws Exception {
        byte[] key = toByte(keyHex); // keys are stored as Hex;
        byte[] encryptedData = toByte(encryptedDataToDecrypt);
        byte[] cleartextDataBytes = decrypt(key, encryptedData);
        return new String(cleartextDataBytes);
    }

    /**
     * This method gets a raw key that can be used for encrypting information and converts it to a hexadecimal string.
     * @return A String of the hex representation of the key
     * @throws NoSuchAlgorithmException
     */
    public static String getRawKeyAsHex() throws NoSuchAlgorithmException {
        // Returns a new random 256-bit key on every call, as 64 hex characters.
        byte[] rawKey = getRawKey();
        return toHex(rawKey);
    }

    /**
     * This method gets a raw key that can be used for encrypting information
     * @return A byte array of the key
     * @throws NoSuchAlgorithmException
     */
    private static byte[] getRawKey() throws NoSuchAlgorithmException {
        SecureRandom sr = new SecureRandom();
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    /**
     * This method encrypts the unencrypted data using the given key.
     *
     * @param raw - The key to use for encryption.
     * @param cleartext - The unencrypted data to be encrypted.
     * @return - An encrypted byte array
     * @throws Exception
     */
    private static byte[] encrypt(byte[] raw, byte[] cleartext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Encrypt and decrypt use the same transformation string "AES". Changing one without the
        // other makes stored values undecryptable.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(cleartext);
        return encrypted;
    }

    /**
     * This method decrypts the encrypted data using the given key.
     *
     * @param raw - The key to use for decryption.
     * @param encrypted - The encrypted data to be decrypted.
     * @return - A decrypted byte array
     * @throws Exception
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * This method converts a data string to a hexadecimal string.
     *
     * @param txt - The data String to convert to Hexadecimal.
     * @return - A hexadecimal String that has been encoded.
     */
    public static String toHex(String txt) {
        // Uses the platform default charset, the same one fromHex decodes with.
        return toHex(txt.getBytes());
    }

    /**
     * This method converts a hexadecimal string to a byte String that can be decoded as a String.
     *
     * @param hex - The Hexadecimal String to convert to a byte String.
     * @return - A byte String that has been decoded.
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * This method converts a hex String into a byte array
     *
     * @param hexString - The Hexadecimal String to convert to a byte array.
     * @return - A byte array that can be converted back to a Java String Object.
     */
    public static byte[] toByte(String hexString) {
        // Reads two characters per byte, so an odd trailing character is ignored and a non-hex
        // pair throws NumberFormatException. Example: "0AFF" gives {0x0A, (byte) 0xFF}, because
        // "FF" parses to 255 and byteValue() turns it into -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * This method converts a byte array to a hex string.
     *
     * @param buf - A byte array object to be converted.
     * @return - A Hexadecimal String, or an empty String if the array is null.
     */
    public static String toHex(byte[] buf) {
        // A null array gives an empty string rather than an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * This method is a helper method for the conversion of a byte to a hex string.
     *
     * @param sb - The buffer the hex digits are appended to.
     * @param b - A byte that needs to be converted to a hex string.
     */
    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift removes sign-extended bits of negative bytes. For example,
        // (byte) 0xAB >> 4 is -6, and & 0x0f turns it into 0xA, which gives "AB".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * This method converts a byte array to a hex string.
     *
     * @param bytes - A byte array object to be converted.
     * @return - A lowercase Hexadecimal String.
     */
    private static String bytesToHexString(byte[] bytes) {
        // Lowercase variant. "& 0xFF" makes negative bytes positive, and a single digit is
        // zero-padded, so 0x0A gives "0a".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
