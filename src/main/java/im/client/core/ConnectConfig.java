package im.client.core;

import java.util.Locale;

/**
 * Where the chat client connects: XMPP host and port, the user domain (the app id), the group chat
 * (MUC) domain and the file upload URL. Filled by ChatSdk.login from ApiConfig.
 */
public class ConnectConfig {

    public String username;
    public String domain;
    public String mucDomain;
    public String host;
    public int server = 5220;
    public String oss;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMucDomain(String mucDomain) {
        this.mucDomain = mucDomain;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** XMPP client port. */
    public void setServer(int server) {
        this.server = server;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return server;
    }

    public String getOss() {
        return oss;
    }

    /** Domain of user JIDs (uid@domain); XMPP domains compare in lower case. */
    public String getAccountDomain() {
        return domain == null ? null : domain.toLowerCase(Locale.ROOT);
    }

    /** Domain of group JIDs (gid@muc.domain). */
    public String getServerDomain() {
        return mucDomain == null ? null : mucDomain.toLowerCase(Locale.ROOT);
    }
}
