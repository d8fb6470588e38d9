/*
 * Helpers for elliptic-curve keys built on Bouncy Castle: generating key pairs, converting between
 * lightweight parameter objects and JCA key classes, and moving keys through DER and PEM. Private
 * keys travel as PKCS#8 PrivateKeyInfo. Public keys travel as X.509 SubjectPublicKeyInfo, and both
 * are parsed by a KeyFactory looked up with the algorithm constant and a provider name. Raw
 * private key bytes are first wrapped into a PrivateKeyInfo whose curve comes from
 * PublicKeyEncryptor.curveSpec. Public points are assembled from X and Y coordinates padded to the
 * curve's field length.
 */
package com.networkbench.agent.impl.util.ec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;
import org.bouncycastle.util.io.pem.PemWriter;

import resemble.JetSelf;

public class EcKeyUtil {
    /**
     * Algorithm name used for every KeyPairGenerator, KeyFactory and BCEC key built here; the next
     * two constants are the PEM block labels for public and private keys.
     */
    private static final String algorithm = JetSelf.ventrodorsal("", "");
    private final static String ecPublicKeyPemType = JetSelf.ventrodorsal("", "");
    private final static String ecPrivateKeyPemType = JetSelf.ventrodorsal("", "");

    /**
     * Uses the lightweight generator directly, with no provider lookup; the pair holds
     * ECPrivateKeyParameters and ECPublicKeyParameters.
     */
    public static AsymmetricCipherKeyPair generateEcKeyPair(ECDomainParameters domain, SecureRandom srng)
    {
        ECKeyGenerationParameters keygenParams = new ECKeyGenerationParameters(domain, srng);
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(keygenParams);

        return generator.generateKeyPair();
    }

    /**
     * Same domain, but through the JCA generator: curve, G, n and h are copied into a Bouncy
     * Castle ECParameterSpec. Throws if the named provider is not registered.
     */
    public static KeyPair generateJceKeyPair(ECDomainParameters domain,
                                             SecureRandom srng) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, JetSelf.ventrodorsal("", ""));

        ECParameterSpec ecSpec = new ECParameterSpec(
                domain.getCurve(),
                domain.getG(),
                domain.getN(),
                domain.getH());

        generator.initialize(ecSpec, srng);

        return generator.generateKeyPair();
    }

    /**
     * Builds SEQUENCE { INTEGER 0, AlgorithmIdentifier(id-ecPublicKey, curve), OCTET STRING key },
     * the PrivateKeyInfo layout. The curve is always PublicKeyEncryptor.curveSpec, not taken from
     * the key. The bytes go into the octet string as given, and the factory later parses them as
     * an ASN.1 key structure.
     */
    public static byte[] encodeEcPrivateKey(byte[] privateKeyBytes) throws IOException {
        X962Parameters params = EcKeyUtil.toX962Parameters(PublicKeyEncryptor.curveSpec, false);
        DEROctetString key = new DEROctetString(privateKeyBytes);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(0));
        v.add(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, params));
        v.add(key);
        return new DERSequence(v).getEncoded(JetSelf.ventrodorsal("", ""));
    }

    /**
     * Takes the inner key structure, not full PKCS#8. The output of encodePrivateKeyInfo
     * round-trips here when its key is on the curve from PublicKeyEncryptor.curveSpec.
     */
    public static BCECPrivateKey decodePrivateKey(byte[] encoded) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, IOException {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(EcKeyUtil.encodeEcPrivateKey(encoded));
        KeyFactory factory = KeyFactory.getInstance(algorithm, JetSelf.ventrodorsal("", ""));

        return (BCECPrivateKey) factory.generatePrivate(spec);
    }

    public static ECPrivateKeyParameters decodePrivateKeyParams(byte[] encoded) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException, IOException {
        BCECPrivateKey key = decodePrivateKey(encoded);

        return toPrivateKeyParameters(key);
    }

    public static int getKeyByteLength(ECKeyParameters ecKey) {
        return getFieldByteLength(ecKey.getParameters());
    }

    /**
     * Field size in bits rounded up to whole bytes, e.g. 256 gives (256+7)/8 = 32 and 521 gives
     * 66.
     */
    public static int getFieldByteLength(ECDomainParameters domainParams) {
        return (domainParams.getCurve().getFieldSize() + 7) / 8;
    }

    public static String toPrivateKeyPem(byte[] privateKeyPkcs8Bytes) throws IOException {
        return encodePem(ecPrivateKeyPemType, privateKeyPkcs8Bytes);
    }

    /**
     * Left-aligns a big-endian value to exactly length bytes. Input of the right length is
     * returned unchanged, not copied. Longer input keeps its last length bytes: a 33-byte
     * BigInteger.toByteArray result with a leading sign byte loses that byte when padded to 32.
     * Shorter input gets zeros in front: 31 bytes become 32 with one leading zero.
     */
    public static byte[] padToLength(int length, byte[] in) {
        if (in.length == length) {
            return in;
        }
        byte[] out = new byte[length];
        if (in.length > length) {
            System.arraycopy(in, in.length - length, out, 0, length);
        } else {
            System.arraycopy(in, 0, out, length - in.length, in.length);
        }
        return out;
    }

    /**
     * Builds full PKCS#8 via encodePrivateKey, then strips the PrivateKeyInfo wrapper and returns
     * only the inner private key structure's DER.
     */
    public static byte[] encodePrivateKeyInfo(ECPrivateKeyParameters key, ECPublicKeyParameters publicKey)
            throws IOException {
        return PrivateKeyInfo.getInstance(encodePrivateKey(key, publicKey)).parsePrivateKey().toASN1Primitive()
                .getEncoded();
    }

    /**
     * A name whose first character is '0' to '2' is parsed as a dotted OID. Any other name is
     * looked up by name, after dropping everything up to its first space when that space is not at
     * index 0: "a b" is looked up as "b". An empty name throws from charAt, which is not caught.
     */
    public static X9ECParameters getNamedCurve(String name) {
        X9ECParameters params;

        try {
            if (name.charAt(0) >= '0' && name.charAt(0) <= '2') {
                ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier(name);

                params = ECUtil.getNamedCurveByOid(oid);
            } else {
                if (name.indexOf(' ') > 0) {
                    name = name.substring(name.indexOf(' ') + 1);
                }

                params = ECUtil.getNamedCurveByName(name);
            }
        } catch (IllegalArgumentException e) {
            // Catches an OID string that fails to parse and retries it as a curve name.
            params = ECUtil.getNamedCurveByName(name);
        }

        return params;
    }

    public static ECPrivateKeyParameters createPrivateKeyFromHex(String hexPrivateKey, ECDomainParameters ecDomainParameters) {
        byte[] privateKeyBytes = ByteUtils.fromHexString(hexPrivateKey);

        return createPrivateKeyFromBytes(privateKeyBytes, ecDomainParameters);
    }

    public static byte[] decodePemContent(String pem) throws IOException {
        return readPemContent(pem);
    }

    /**
     * Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or more does not make the
     * key negative; the value is not checked against the curve order.
     */
    public static ECPrivateKeyParameters createPrivateKeyFromBytes(byte[] privateKeyBytes, ECDomainParameters ecDomainParameters) {
        BigInteger privateKey = new BigInteger(1, privateKeyBytes);

        return createPrivateKeyFromInteger(privateKey, ecDomainParameters);
    }

    public static ECPrivateKeyParameters createPrivateKeyFromInteger(BigInteger privateKey, ECDomainParameters ecDomainParameters) {
        return new ECPrivateKeyParameters(privateKey, ecDomainParameters);
    }

    /**
     * Computes Q = d·G with a fixed-point comb multiplier on the key's own domain generator.
     */
    public static ECPublicKeyParameters derivePublicKey(ECPrivateKeyParameters ecPrivateKeyParameters) {
        ECDomainParameters ecDomainParameters = ecPrivateKeyParameters.getParameters();
        ECPoint q = new FixedPointCombMultiplier().multiply(ecDomainParameters.getG(), ecPrivateKeyParameters.getD());

        return new ECPublicKeyParameters(q, ecDomainParameters);
    }

    public static ECPublicKeyParameters createPublicKeyFromIntegers(BigInteger x, BigInteger y,
                                                                    ECCurve ecCurve, ECDomainParameters ecDomainParameters
    )
    {
        // toByteArray may give an extra leading sign byte or fewer bytes than the field length;
        // createPublicKeyFromBytes pads or trims both coordinates.
        return createPublicKeyFromBytes(x.toByteArray(), y.toByteArray(), ecCurve, ecDomainParameters);

    }

    public static ECPublicKeyParameters createPublicKeyFromHex(String hexPublicKeyX, String hexPublicKeyY,
                                                               ECCurve ecCurve, ECDomainParameters ecDomainParameters)
    {
        byte[] xBytes = ByteUtils.fromHexString(hexPublicKeyX);
        byte[] yBytes = ByteUtils.fromHexString(hexPublicKeyY);

        return createPublicKeyFromBytes(xBytes, yBytes, ecCurve, ecDomainParameters);
    }

    public static ECPublicKeyParameters createPublicKeyFromBytes(byte[] publicKeyXBytes, byte[] publicKeyYBytes,
                                                                 ECCurve ecCurve, ECDomainParameters ecDomainParameters) {
        // Both coordinates are forced to the field length, so the encoding is 1 + 2L bytes, e.g.
        // 65 for a 32-byte field.
        final int fieldByteLength = getFieldByteLength(ecDomainParameters);
        final byte[] paddedXBytes = padToLength(fieldByteLength, publicKeyXBytes);
        final byte[] paddedYBytes = padToLength(fieldByteLength, publicKeyYBytes);

        final byte[] publicKeyBytes = new byte[1 + paddedXBytes.length + paddedYBytes.length];

        // uncompressed point encoding: 0x04 || X || Y
        publicKeyBytes[0] = 0x04;
        System.arraycopy(paddedXBytes, 0, publicKeyBytes, 1, paddedXBytes.length);
        System.arraycopy(paddedYBytes, 0, publicKeyBytes, 1 + paddedXBytes.length, paddedYBytes.length);

        final ECPoint ecPoint = ecCurve.decodePoint(publicKeyBytes);

        return new ECPublicKeyParameters(ecPoint, ecDomainParameters);
    }

    /**
     * getParameters returns the Bouncy Castle spec, from which the lightweight domain (curve, G,
     * n, h) is rebuilt; the result keeps only the scalar d.
     */
    public static ECPrivateKeyParameters toPrivateKeyParameters(BCECPrivateKey privateKey) {
        ECParameterSpec ecParameterSpec = privateKey.getParameters();
        ECDomainParameters ecDomainParameters = new ECDomainParameters(ecParameterSpec.getCurve(), ecParameterSpec.getG(), ecParameterSpec.getN(), ecParameterSpec.getH());

        return new ECPrivateKeyParameters(privateKey.getD(), ecDomainParameters);
    }

    /**
     * Same domain rebuild as toPrivateKeyParameters, keeping the public point Q.
     */
    public static ECPublicKeyParameters toPublicKeyParameters(BCECPublicKey bcecPublicKey) {
        ECParameterSpec ecParameterSpec = bcecPublicKey.getParameters();
        ECDomainParameters ecDomainParameters = new ECDomainParameters(ecParameterSpec.getCurve(), ecParameterSpec.getG(), ecParameterSpec.getN(), ecParameterSpec.getH());

        return new ECPublicKeyParameters(bcecPublicKey.getQ(), ecDomainParameters);
    }

    public static BCECPublicKey decodePublicKeyInfo(SubjectPublicKeyInfo subjectPublicKeyInfo) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException, IOException {
        // Re-encodes the structure with the given encoding name so the KeyFactory can parse it as
        // X.509 SubjectPublicKeyInfo.
        byte[] encoded = subjectPublicKeyInfo.toASN1Primitive().getEncoded(JetSelf.ventrodorsal("", ""));
        return decodePublicKey(encoded);
    }

    /**
     * Wraps the lightweight keys in a BCECPrivateKey and takes its PKCS#8 encoding. A null pub
     * means no public key is passed to the private key object.
     */
    public static byte[] encodePrivateKey(ECPrivateKeyParameters priv, ECPublicKeyParameters pub) {
        byte[] encoded;
        ECDomainParameters parameters = priv.getParameters();

        ECParameterSpec params = new ECParameterSpec(parameters.getCurve(), parameters.getG(), parameters.getN(),
                parameters.getH());

        BCECPublicKey pubKey = null;
        if (pub != null) {
            pubKey = new BCECPublicKey(algorithm, pub, params, BouncyCastleProvider.CONFIGURATION);
        }

        BCECPrivateKey key = new BCECPrivateKey(algorithm, priv, pubKey, params,
                BouncyCastleProvider.CONFIGURATION);

        encoded = key.getEncoded();
        return encoded;
    }

    /**
     * Unlike decodePrivateKey, expects complete PKCS#8 bytes, such as the output of
     * encodePrivateKey.
     */
    public static BCECPrivateKey decodePkcs8PrivateKey(byte[] encoded) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(encoded);
        KeyFactory factory = KeyFactory.getInstance(algorithm, JetSelf.ventrodorsal("", ""));

        return (BCECPrivateKey) factory.generatePrivate(spec);
    }

    /**
     * Expects X.509 SubjectPublicKeyInfo DER, such as the output of encodePublicKey.
     */
    public static BCECPublicKey decodePublicKey(byte[] publicKey) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm, JetSelf.ventrodorsal("", ""));

        return (BCECPublicKey) keyFactory.generatePublic(pubKeySpec);
    }

    public static byte[] decodePemKey(String pemString) throws IOException {
        return readPemContent(pemString);
    }

    /**
     * Returns the body of the first PEM block only. When the text holds no PEM block,
     * readPemObject gives null and getContent throws NullPointerException. The string is turned
     * into bytes with the platform default charset.
     */
    private static byte[] readPemContent(String pemEncoded) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(pemEncoded.getBytes());
        PemReader reader = new PemReader(new InputStreamReader(bis));
        try {
            PemObject pemObject = reader.readPemObject();
            return pemObject.getContent();
        } finally {
            reader.close();
        }
    }

    /**
     * Wraps the point in a BCECPublicKey only to obtain its X.509 SubjectPublicKeyInfo encoding.
     */
    public static byte[] encodePublicKey(ECPublicKeyParameters publicKey) {
        ECDomainParameters params = publicKey.getParameters();

        ECParameterSpec ecParams = new ECParameterSpec(params.getCurve(), params.getG(), params.getN(), params.getH());
        BCECPublicKey jcePublicKey = new BCECPublicKey(algorithm, publicKey, ecParams, BouncyCastleProvider.CONFIGURATION);

        return jcePublicKey.getEncoded();
    }

    public static X9ECParameters getCurveParams(ECGenParameterSpec ecParamGenSpec) {
        return getNamedCurve(ecParamGenSpec.getName());
    }

    /**
     * Three cases. A named curve becomes its OID, with the name itself parsed as a dotted OID when
     * no lookup matches. A null spec becomes ASN.1 NULL parameters. Any other spec is written out
     * in full as X9ECParameters, with the generator compressed only when withCompression is true.
     */
    public static X962Parameters toX962Parameters(
            java.security.spec.ECParameterSpec ecSpec,
            boolean withCompression) {
        X9ECParameters x9;
        X962Parameters ret;
        if (ecSpec instanceof ECNamedCurveSpec) {
            ASN1ObjectIdentifier curveOid = ECUtil.getNamedCurveOid(((ECNamedCurveSpec) ecSpec).getName());
            if (curveOid == null) {
                curveOid = new ASN1ObjectIdentifier(((ECNamedCurveSpec) ecSpec).getName());
            }
            ret = new X962Parameters(curveOid);
        } else if (ecSpec == null) {
            ret = new X962Parameters(DERNull.INSTANCE);
        } else {
            ECCurve curve = EC5Util.convertCurve(ecSpec.getCurve());
            x9 = new X9ECParameters(
                    curve,
                    new X9ECPoint(EC5Util.convertPoint(curve, ecSpec.getGenerator()), withCompression),
                    ecSpec.getOrder(),
                    BigInteger.valueOf(ecSpec.getCofactor()),
                    ecSpec.getCurve().getSeed());
            ret = new X962Parameters(x9);
        }
        return ret;
    }

    private static String encodePem(String description, byte[] output) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PemWriter pemWriter = new PemWriter(new OutputStreamWriter(bos));
        try {
            pemWriter.writeObject(new PemObject(description, output));
        } finally {
            // close flushes the writer into the buffer, so the buffer is read only after it; the
            // bytes are decoded with the platform default charset.
            pemWriter.close();
        }
        return new String(bos.toByteArray());
    }

    public static String toPublicKeyPem(byte[] publicEccKeyBytes) throws IOException {
        return encodePem(ecPublicKeyPemType, publicEccKeyBytes);
    }
}
