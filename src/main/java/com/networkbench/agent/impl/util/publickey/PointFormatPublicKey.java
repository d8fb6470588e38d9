/*
 * Wraps a Bouncy Castle EC public key so that its X.509 SubjectPublicKeyInfo encoding can carry
 * the point in compressed or uncompressed form. Callers wrap an existing key and may call
 * setPointFormat. getEncoded then reads the flag that call set and encodes the key's point Q under
 * id_ecPublicKey, with the fixed parameter OID below.
 */
package com.networkbench.agent.impl.util.publickey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jcajce.provider.asymmetric.util.KeyUtil;

import resemble.JetSelf;

public class PointFormatPublicKey extends BCECPublicKey {

    public static final ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier(JetSelf.ventrodorsal("",
            ""));
    /**
     * Stays false, so points encode uncompressed, until setPointFormat is called.
     */
    private boolean compressed = false;

    public PointFormatPublicKey(final BCECPublicKey publicKey) {
        super(publicKey.getAlgorithm(), publicKey);
    }

    public PointFormatPublicKey(String algorithm, BCECPublicKey publicKey) {
        super(algorithm, publicKey);
    }

    public void setPointFormat(String format) {

        // Any format other than the one matched string, null included, turns compression on.
        compressed = !JetSelf.ventrodorsal("", "").equalsIgnoreCase(format);
    }

    @Override
    public byte[] getEncoded() {
        X9ECPoint point = new X9ECPoint(getQ(), compressed);
        ASN1OctetString peoctstr = ASN1OctetString.getInstance(point.toASN1Primitive());
        return KeyUtil.getEncodedSubjectPublicKeyInfo(new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                oid), peoctstr.getOctets()));
    }
}
