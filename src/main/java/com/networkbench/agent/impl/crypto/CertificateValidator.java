/*
 * Holds one shared instance that parses a built-in certificate text once, at class load, and keeps
 * it as the default certificate. Certificate text is stripped of two marker substrings, decoded
 * through ByteCodec and handed to a CertificateFactory; parse failures are logged and yield null.
 * Validity checks turn null, expired and not-yet-valid certificates into false. Certificate public
 * keys are re-parsed through EcKeyUtils into BouncyCastle EC keys, either to verify another
 * certificate via SignatureVerifier or to encrypt text into a hex string.
 */
package com.networkbench.agent.impl.crypto;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.JsonUtils;
import com.networkbench.agent.impl.util.ec.PublicKeyEncryptor;
import com.networkbench.agent.impl.util.publickey.SignatureVerifier;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import resemble.JetSelf;

public class CertificateValidator {

    private static final String prefixText = JetSelf.ventrodorsal("",
            "");

    private static AgentLogger logger = LoggerFactory.getLogger();

    /**
     * Created eagerly, so the constructor's parse runs once and getInstance always returns this
     * same object.
     */
    private static CertificateValidator instance = new CertificateValidator();

    /**
     * Stays null if the built-in text fails to parse, which makes isDefaultCertificateValid and
     * matchesDefaultKey return false.
     */
    private X509Certificate certificate;

    private CertificateValidator() {
        certificate = parseCertificate(JetSelf.ventrodorsal("",
                ""));
    }

    public static CertificateValidator getInstance() {
        return instance;
    }

    private InputStream toInputStream(String cert) {
        // The IllegalArgumentException is caught by parseCertificate's Throwable handler, so empty
        // input ends as a logged null result.
        if (JsonUtils.isEmpty(cert))
            throw new IllegalArgumentException(JetSelf.ventrodorsal("", ""));
        // String.replace removes every occurrence of each marker, leaving only the encoded body
        // for ByteCodec to decode.
        String pem = cert.replace(JetSelf.ventrodorsal("",
                ""), "");
        pem = pem.replace(JetSelf.ventrodorsal("",
                ""), "");
        byte[] decode = ByteCodec.decode(pem.getBytes());
        return new ByteArrayInputStream(decode);
    }

    public boolean isDefaultCertificateValid() {
        if (certificate == null)
            return false;
        return isWithinValidity(certificate);
    }

    public boolean isCertificateValid(String cert) {
        // A parse failure gives null here, which isWithinValidity maps to false.
        X509Certificate x509Certificate = parseCertificate(cert);
        return isWithinValidity(x509Certificate);
    }

    public boolean isWithinValidity(X509Certificate cert) {
        if (cert == null)
            return false;

        try {
            // checkValidity compares the validity period with the current time; it signals a
            // failed check only through the two exceptions caught below.
            cert.checkValidity();
        } catch (CertificateExpiredException e) {
            return false;
        } catch (CertificateNotYetValidException e) {
            return false;
        }
        return true;
    }

    public boolean matchesDefaultKey(X509Certificate cert) {
        if (certificate == null || cert == null) {
            return false;
        }
        // The key is re-encoded and parsed through EcKeyUtils because SignatureVerifier takes a
        // BCECPublicKey.
        PublicKey publicKey = certificate.getPublicKey();
        return SignatureVerifier.verify((BCECPublicKey) EcKeyUtils.parsePublicKey(publicKey.getEncoded()), cert);
    }

    /**
     * Uses the certificate and prefixText arguments, which shadow the field and constant of the
     * same names. Any failure, including a null certificate, is logged and returns an empty
     * string.
     */
    public String encryptToHex(X509Certificate certificate, String prefixText) {
        try {
            // the plaintext is confidential and is not written to the log
            logger.log(JetSelf.ventrodorsal("",
                    ""));

            PublicKey publicKey = certificate.getPublicKey();
            byte[] bytes = prefixText.getBytes();
            BCECPublicKey parsePublicKey = (BCECPublicKey) EcKeyUtils.parsePublicKey(publicKey.getEncoded());
            byte[] encrypt = PublicKeyEncryptor.encrypt(parsePublicKey, bytes);
            // Each ciphertext byte becomes two hex characters, so a 20-byte result gives a
            // 40-character string.
            String s = ByteUtils.toHexString(encrypt);
            return s;
        } catch (Throwable ex) {
            logger.logError(JetSelf.ventrodorsal("", ""), ex);
        }
        return "";
    }

    /**
     * Returns null on any failure; both handlers log, the first for factory and parse errors, the
     * second for anything else such as empty input.
     */
    public X509Certificate parseCertificate(String cert) {
        X509Certificate result = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance(JetSelf.ventrodorsal("",
                    ""));
            InputStream inStream = toInputStream(cert);
            result = (X509Certificate) certFactory.generateCertificate(inStream);
            inStream.close();
        } catch (CertificateException ce) {
            logger.logError(JetSelf.ventrodorsal("", ""), ce);
        } catch (Throwable th) {
            logger.logError(JetSelf.ventrodorsal("", ""), th);
        }
        return result;
    }

}
