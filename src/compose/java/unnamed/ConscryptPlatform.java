/*
 * Supplies TLS setup backed by a Conscrypt provider created for each instance. It builds
 * SSLContexts from that provider and turns them into socket factories bound to a given trust
 * manager. It also fetches the platform default trust manager with the platform hostname verifier
 * attached, and sets or reads ALPN protocols on Conscrypt sockets. CONSCRYPT_AVAILABLE is computed
 * once when the class loads, so callers can check it before constructing an instance. Sockets that
 * are not Conscrypt sockets are left unconfigured and report no negotiated protocol.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptPlatform extends TlsPlatform {
    /**
     * True only if the Conscrypt version class loads, Conscrypt reports itself available and
     * ConscryptSupport accepts its version; false when the library is absent.
     */
    public static final boolean CONSCRYPT_AVAILABLE;
    public final Provider provider;

    public ConscryptPlatform() {
        Provider provider = Conscrypt.newProvider();
        // Throws NullPointerException if newProvider returned null, so an instance never holds a
        // null provider.
        provider.getClass();
        this.provider = provider;
    }

    @Override // unnamed.TlsPlatform
    public final void configureProtocols(SSLSocket sSLSocket, String hostname, List protocols) {
        protocols.getClass();
        if (Conscrypt.isConscrypt(sSLSocket)) {
            // Session tickets are turned on only for Conscrypt sockets, together with the ALPN
            // list.
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            ArrayList arrayList = new ArrayList();
            for (Object obj : protocols) {
                // HTTP_1_0 is dropped and the order of the rest is kept, so a list of HTTP_1_0
                // then HTTP_1_1 advertises only HTTP_1_1.
                if (((HttpProtocol) obj) != HttpProtocol.HTTP_1_0) {
                    arrayList.add(obj);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each remaining protocol is mapped to its protocolName string, which is what
                // Conscrypt receives as the ALPN list.
                arrayList2.add(((HttpProtocol) it.next()).protocolName);
            }
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) arrayList2.toArray(new String[0]));
        }
    }

    @Override // unnamed.TlsPlatform
    public final String selectProtocol(SSLSocket sSLSocket) {
        if (Conscrypt.isConscrypt(sSLSocket)) {
            // Returns whatever Conscrypt reports as the negotiated application protocol; a
            // non-Conscrypt socket yields null.
            return Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return null;
    }

    @Override // unnamed.TlsPlatform
    public final SSLContext createSslContext() throws NoSuchAlgorithmException {
        // Each call creates a new context from this instance's provider rather than from the JVM's
        // default providers.
        SSLContext sSLContext = SSLContext.getInstance("TLS", this.provider);
        sSLContext.getClass();
        return sSLContext;
    }

    @Override // unnamed.TlsPlatform
    public final SSLSocketFactory newSslSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = createSslContext();
            // Null key managers and a null SecureRandom leave those to the context's defaults, so
            // only the given trust manager decides which certificates are accepted.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            socketFactory.getClass();
            return socketFactory;
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown as it is, without wrapping.
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.TlsPlatform
    public final X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use its default trust source.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            trustManagers.getClass();
            // Only exactly one manager of type X509TrustManager is accepted; zero, several or
            // another type fall through to the error below.
            if (trustManagers.length == 1) {
                TrustManager trustManager = trustManagers[0];
                if (trustManager instanceof X509TrustManager) {
                    trustManager.getClass();
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                    // The platform hostname verifier is attached to the manager before it is
                    // returned.
                    Conscrypt.setHostnameVerifier(x509TrustManager, (ConscryptHostnameVerifier) PlatformHostnameVerifier.INSTANCE);
                    return x509TrustManager;
                }
            }
            String arrays = Arrays.toString(trustManagers);
            arrays.getClass();
            // The null return is reached only if Errors.raise returns normally.
            Errors.raise("Unexpected default trust managers: ".concat(arrays));
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        boolean available = false;
        try {
            // Loads the version class without initializing it, through ConscryptSupport's class
            // loader; a missing library shows up as ClassNotFoundException or NoClassDefFoundError
            // and leaves the flag false.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            if (Conscrypt.isAvailable() && ConscryptSupport.isVersionSupported()) {
                available = true;
            }
        } catch (ClassNotFoundException | NoClassDefFoundError unused) {
        }
        CONSCRYPT_AVAILABLE = available;
    }
}
