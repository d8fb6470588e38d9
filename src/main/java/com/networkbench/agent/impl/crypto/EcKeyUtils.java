/*
 * Generates and parses elliptic-curve keys with BouncyCastle, using ByteCodec text as the string
 * form. Key pair generation returns the public key's X.509 encoding and the private key's PKCS#8
 * encoding. The parsers reverse this: they decode the text when needed, wrap the bytes in the
 * matching key spec and rebuild the key with a KeyFactory. Each parser returns null on any failure
 * rather than throwing.
 */
package com.networkbench.agent.impl.crypto;

import com.networkbench.agent.impl.util.ByteCodec;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import resemble.JetSelf;

public class EcKeyUtils {

    /**
     * Element 0 is the public key and element 1 the private key; callers depend on this order.
     */
    public static String[] generateKeyPairStrings() throws Exception {
        KeyPair keyPair = null;
        SecureRandom secureRandom = new SecureRandom();
        ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec(JetSelf.ventrodorsal("",
                ""));
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(JetSelf.ventrodorsal("",
                ""), new BouncyCastleProvider());
        keyPairGenerator.initialize(ecGenParameterSpec);
        // A later initialize replaces the earlier one, so this call, with the explicit
        // SecureRandom, is the setup in effect when the pair is generated.
        keyPairGenerator.initialize(ecGenParameterSpec, secureRandom);
        keyPair = keyPairGenerator.generateKeyPair();
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();

        return new String[]{new String(ByteCodec.encode(publicKey.getEncoded())), new String(ByteCodec.encode(privateKey.getEncoded()))};
    }

    /**
     * Expects the ByteCodec text of a PKCS#8 encoding, such as element 1 from
     * generateKeyPairStrings; null input or bad text returns null.
     */
    public static PrivateKey parsePrivateKey(String privateKeyBytes) {
        PrivateKey privateKey = null;
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(ByteCodec.decode(privateKeyBytes.getBytes()));
            KeyFactory keyFactory = KeyFactory.getInstance(JetSelf.ventrodorsal("",
                    ""), new BouncyCastleProvider());
            privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        } catch (Throwable e) {

        }
        return privateKey;
    }

    /**
     * The string form of parsePublicKey, taking text such as element 0 from
     * generateKeyPairStrings.
     */
    public static PublicKey parsePublicKeyString(String publicKeyBytes) {
        PublicKey publicKey = null;
        try {
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(ByteCodec.decode(publicKeyBytes.getBytes()));
            KeyFactory keyFactory = KeyFactory.getInstance(JetSelf.ventrodorsal("",
                    ""), new BouncyCastleProvider());
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Throwable e) {

        }
        return publicKey;
    }

    /**
     * Takes raw X.509 bytes such as a certificate key's getEncoded(), as CertificateValidator
     * passes them.
     */
    public static PublicKey parsePublicKey(byte[] publicKeyBytes) {
        PublicKey publicKey = null;
        try {
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(JetSelf.ventrodorsal("",
                    ""), new BouncyCastleProvider());
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Throwable e) {

        }
        return publicKey;
    }
}
