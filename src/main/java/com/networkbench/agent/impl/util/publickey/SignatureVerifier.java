package com.networkbench.agent.impl.util.publickey;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

import java.security.cert.X509Certificate;

/** Checks that a certificate was signed with the given EC public key. */
public class SignatureVerifier {
    public static boolean verify(BCECPublicKey publicKey, X509Certificate certificate) {
        try {
            certificate.verify(publicKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
