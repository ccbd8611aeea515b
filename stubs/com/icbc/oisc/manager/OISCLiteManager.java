/**
 * Stand-in for the bank's OISC message-centre client OISCLiteManager (not served; plain stand-
 * in): it keeps the listeners it is given, never connects and never calls them; a login attempt
 * is answered by nothing.
 */
package com.icbc.oisc.manager;

public class OISCLiteManager {

    private static final OISCLiteManager INSTANCE = new OISCLiteManager();

    private MessageReceiveListener messageReceiveListener;
    private KickedOutListener kickedOutListener;

    public static OISCLiteManager getInstance() {
        return INSTANCE;
    }

    public void setMessageReceiveListener(MessageReceiveListener listener) {
        messageReceiveListener = listener;
    }

    public void setKickedOutListener(KickedOutListener listener) {
        kickedOutListener = listener;
    }

    public void loginMessageCenter(int status, String url, String channelId, String userId, boolean encrypt,
                                   long eid, boolean reconnect, LoginCallback callback) {
    }

    /** Messages pushed by the message centre. */
    public interface MessageReceiveListener {
    }

    /** Told when the user is signed in elsewhere. */
    public interface KickedOutListener {
    }

    /** The outcome of a login. */
    public interface LoginCallback {
    }
}
