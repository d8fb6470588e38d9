/*
 * Encrypts data with SM2 through the BouncyCastle engine. The key's own domain parameters are used
 * when it has them, otherwise the sm2p256v1 curve. The same curve is also exposed in JCA form for
 * building key specs.
 */
package com.networkbench.agent.impl.util.ec;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;

import java.security.SecureRandom;

/** Encrypts with an EC public key (SM2), on the agent's curve sm2p256v1 unless the key names its own. */
public class PublicKeyEncryptor {
    private static final ECNamedCurveParameterSpec CURVE = ECNamedCurveTable.getParameterSpec("sm2p256v1");
    /**
     * The same named curve as CURVE, in java.security's ECParameterSpec form.
     */
    public static final java.security.spec.ECParameterSpec curveSpec = new ECNamedCurveSpec(CURVE.getName(),
            CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    public static byte[] encrypt(BCECPublicKey publicKey, byte[] data) throws Exception {
        ECParameterSpec spec = publicKey.getParameters() != null ? publicKey.getParameters() : CURVE;
        ECDomainParameters domain = new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH());
        SM2Engine engine = new SM2Engine();
        // The true flag selects encryption; a fresh SecureRandom supplies the random value each
        // call, so the same data encrypts differently each time.
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(publicKey.getQ(), domain), new SecureRandom()));
        return engine.processBlock(data, 0, data.length);
    }
}
