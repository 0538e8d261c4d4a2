/*
 * Converts chat message types between three forms: the XsyMessage.Type enum, its lower-case name
 * and an integer code. typeToCode, typeNameToCode and codeToTypeName use the same pairs, so each
 * supported code survives a round trip. Unknown input falls back to TXT or code 0, and
 * codeToDirection, which returns null instead. Gson helpers turn a string map into JSON text and
 * back, giving an empty result instead of throwing. The domain helpers read the app config
 * singleton on each call and keep no state.
 */
package app.chat.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import im.client.core.AppInstance;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

import tigase.jaxmpp.core.client.BareJID;

public class MessageUtils {
  /**
   * Parses the name case-insensitively through valueOf, so "image" and "Image" both give IMAGE. A
   * name matching no constant, such as "gif", is caught and gives TXT. The name must not be null,
   * since only IllegalArgumentException is caught.
   */
  public static XsyMessage.Type typeNameToType(String message_type_key) {
    try {
      XsyMessage.Type type;

      XsyMessage.Type tp = XsyMessage.Type.valueOf(message_type_key.toUpperCase());
      switch (tp) {
        case IMAGE: {
          type = XsyMessage.Type.IMAGE;
          break;
        }

        case FILE: {
          return XsyMessage.Type.FILE;
        }
        case VOICE: {
          return XsyMessage.Type.VOICE;
        }
        case VIDEO: {
          return XsyMessage.Type.VIDEO;
        }
        case LOCATION: {
          return XsyMessage.Type.LOCATION;
        }
        case TXT: {
          return XsyMessage.Type.TXT;
        }
        case CMD: {
          return XsyMessage.Type.CMD;
        }
        default: {
          type = XsyMessage.Type.TXT;
        }
      }
      return type;
    } catch (IllegalArgumentException e) {
      return XsyMessage.Type.TXT;
    }
  }

  public static String toJson(Map<String, String> attributes) {
    try {
      com.google.gson.GsonBuilder convert = new com.google.gson.GsonBuilder();
      convert.disableHtmlEscaping();
      String result = convert.create().toJson(attributes, Map.class);
      if (result == null) {
        result = "";
      }
      return result;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Null or empty input, text Gson cannot parse, and a parse that yields null all return a new
   * empty HashMap, so callers never receive null.
   */
  public static Map<String, String> fromJson(String variables) {
    try {
      if (TextUtils.isEmpty(variables)) {
        return new HashMap<>();
      }

      // Input may arrive HTML-escaped, e.g. {&quot;k&quot;:&quot;v&quot;} becomes {"k":"v"} before
      // parsing.
      if (variables.contains("&quot;")) {
        variables = variables.replaceAll("&quot;", "\"");
      }

      com.google.gson.GsonBuilder convert = new com.google.gson.GsonBuilder();
      convert.disableHtmlEscaping();
      Map m = convert.create().fromJson(variables, Map.class);


      if (m == null) {
        return new HashMap<>();
      }

      return m;
    } catch (Exception e) {
      return new HashMap<>();
    }
  }

  /**
   * Code 0 and every unlisted code, e.g. 5, keep the TXT default, so typeToCode(codeToType(5))
   * gives 0, not 5.
   */
  public static XsyMessage.Type codeToType(int type) {
    XsyMessage.Type tp = XsyMessage.Type.TXT;
    switch (type) {
      case 1:
        tp = XsyMessage.Type.LOCATION;
        break;

      case 2:
        tp = XsyMessage.Type.FILE;
        break;

      case 3:
        tp = XsyMessage.Type.IMAGE;
        break;

      case 4:
        tp = XsyMessage.Type.VIDEO;
        break;

      case 6:
        tp = XsyMessage.Type.VOICE;
        break;

      case 65:
        tp = XsyMessage.Type.CMD;
        break;
    }
    return tp;
  }

  /**
   * Codes 0 and 2 give RECEIVE, and 1 and 3 through 6 give SEND. Any other code, including
   * negatives, falls through to null, which callers must check.
   */
  public static XsyMessage.Direct codeToDirection(int code) {
    switch (code) {
      case 0: {
        return XsyMessage.Direct.RECEIVE;
      }
      case 1: {
        return XsyMessage.Direct.SEND;
      }
      case 2: {
        return XsyMessage.Direct.RECEIVE;
      }
      case 3: {
        return XsyMessage.Direct.SEND;
      }
      case 4: {
        return XsyMessage.Direct.SEND;
      }
      case 5: {
        return XsyMessage.Direct.SEND;
      }
      case 6: {
        return XsyMessage.Direct.SEND;
      }
      default: {

      }
    }
    return null;
  }

  /**
   * Gives the lower-case enum name, e.g. 3 gives "image". Unknown codes give "txt", the same
   * fallback as codeToType.
   */
  public static  String codeToTypeName(int type_code) {
    switch (type_code) {
      case 0: {
        return XsyMessage.Type.TXT.name().toLowerCase();
      }
      case 1: {
        return XsyMessage.Type.LOCATION.name().toLowerCase();
      }
      case 4: {
        return XsyMessage.Type.VIDEO.name().toLowerCase();
      }
      case 3: {
        return XsyMessage.Type.IMAGE.name().toLowerCase();
      }
      case 6: {
        return XsyMessage.Type.VOICE.name().toLowerCase();
      }
      case 65: {
        return XsyMessage.Type.CMD.name().toLowerCase();
      }
      case 2: {
        return XsyMessage.Type.FILE.name().toLowerCase();
      }
      default: {
        return XsyMessage.Type.TXT.name().toLowerCase();
      }
    }
  }

  /**
   * Inverse of codeToType for each listed constant, e.g. VOICE gives 6 and codeToType(6) gives
   * VOICE. A null type throws NullPointerException, as any switch on a null enum does.
   */
  public static int typeToCode(XsyMessage.Type tp) {
      switch (tp) {
        case TXT: {
          return 0;
        }
        case LOCATION: {
          return 1;
        }
        case FILE: {
          return 2;
        }
        case IMAGE: {
          return 3;
        }
        case VIDEO: {
          return 4;
        }
        case VOICE: {
          return 6;
        }
        case CMD: {
          return 65;
        }
        default: {
          return 0;
        }
    }
  }

  /**
   * Appends the configured account domain to a bare name, e.g. "u1" becomes "u1@" plus
   * getAccountDomain(). A null or empty name, a name with "@" anywhere, or a call before any
   * config exists returns the name unchanged.
   */
  public static String withAccountDomain(String username) {
    if (TextUtils.isEmpty(username)) {
      return  username;
    }

    if (AppInstance.getInstance().getConfig() == null ) {
      return username;
    }

    if (!username.contains("@")) {
      username = username + "@" + AppInstance.getInstance().getConfig().getAccountDomain();
    }

    return username;
  }

  /**
   * Same case-insensitive parse as typeNameToType, but yields a code: "video" gives 4 and an
   * unknown name gives 0. A null name throws instead of falling back.
   */
  public static int typeNameToCode(String message_type_key) {
    int code;
    XsyMessage.Type type;

    try {
      type = XsyMessage.Type.valueOf(message_type_key.toUpperCase());
    } catch (IllegalArgumentException e) {
      return 0;
    }

    switch (type) {
      case TXT: {
        code = 0;
        break;
      }

      case IMAGE: {
        code = 3;
        break;
      }

      case FILE: {
        code = 2;
        break;
      }
      case VOICE: {
        code = 6;
        break;
      }
      case VIDEO: {
        code = 4;
        break;
      }
      case LOCATION: {
        code = 1;
        break;
      }
      case CMD: {
        code = 65;
        break;
      }

      default: {
        code = 0;
      }
    }

    return code;
  }

  public static MessageBody createMessageBody(String text) {
    MessageBody messageBody = new MessageBody();
    messageBody.setContent(text);

    return messageBody;
  }

  /**
   * Takes the part before the domain, e.g. "u1@host" gives "u1". Null, empty and "@"-free strings
   * come back as given, so a local name passes through untouched.
   */
  public static String toLocalPart(String jid) {
    if (TextUtils.isEmpty(jid)) {
      return jid;
    }

    if (!jid.contains("@")) {
      return jid;
    }

    return tigase.jaxmpp.core.client.BareJID.bareJIDInstance(jid).getLocalpart();
  }

  /**
   * Works like withAccountDomain but appends getServerDomain(), with the same null, empty, config
   * and "@" checks.
   */
  public static String withServerDomain(String username) {
    if (TextUtils.isEmpty(username)) {
      return  username;
    }

    if (AppInstance.getInstance().getConfig() == null ) {
      return username;
    }

    if (!username.contains("@")) {
      username = username + "@" + AppInstance.getInstance().getConfig().getServerDomain();
    }

    return  username;
  }

}
