/*
 * Runs the com.welvaren library once as a caller would: set the SDK type from an access code,
 * initialize language and region from it and print the results. It then checks an RSA signature
 * over a short order string, both for the signed string and for an altered copy.
 */
package com.welvaren;

import android.content.Context;

import com.welvaren.net.WelvarenLanguage;
import com.welvaren.net.WelvarenSdkTypeUtil;
import com.welvaren.util.crypto.RsaSignatureVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * Example: the com.welvaren library as a caller uses it. Run it with:
 * mvn test -Dtest=WelvarenExample
 */
@RunWith(RobolectricTestRunner.class)
public class WelvarenExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // "4" is the access code of the HK SDK
        WelvarenSdkTypeUtil.init(context, "4");
        // The type must be set by WelvarenSdkTypeUtil.init before WelvarenLanguage.init, which
        // takes it to choose the region.
        WelvarenSdkTypeUtil.SdkType type = WelvarenSdkTypeUtil.getSdkType();
        WelvarenLanguage.init(context, type);
        WelvarenLanguage.RegionInfo info = WelvarenLanguage.getRegionInfo();
        System.out.println("SDK type for access code 4: " + type.getCode());
        System.out.println("region info: country " + info.country + ", lang " + info.lang
                + ", location " + info.location + ", switch_server " + info.switch_server);
        System.out.println("locale: " + WelvarenLanguage.getLocale());
        System.out.println("language folder: " + WelvarenLanguage.getLanguageFileDir());

        // a key made on the spot signs the data
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String data = "order=1001&amount=6.00";
        // The signature uses SHA1withRSA over the UTF-8 bytes, the same way the verifier checks
        // it. The signature and the X.509-encoded public key are then passed as plain Base64 text.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        System.out.println("verify(\"" + data + "\") = " + RsaSignatureVerifier.verify(data, signature, publicKey));
        String altered = "order=1001&amount=0.01";
        // Changing only the amount makes the same signature fail, so this prints false.
        System.out.println("verify(\"" + altered + "\") = " + RsaSignatureVerifier.verify(altered, signature, publicKey));
    }
}
