/*
 * Builds lookup tables from emoji codes to drawable resource ids, plus the lists of extra chat
 * actions, once per process during class loading, and serves them through static getters. The
 * codes are the texts of string resources, so the keys follow the app's string resources for the
 * configuration current at load time. The tables are LinkedHashMaps, so they iterate in insertion
 * order. getEmojiMap hands a whole table to callers, getEmojiResId resolves one code to a drawable
 * id with -1 for misses, and getChatFunctions picks an action list by role and a background flag.
 * All state is public, static and shared, with no locking.
 */
package app.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import im.client.DrawableRes;
import im.client.StringIds;
import app.core2.AppContext;
import messager.app.im.pojo.EmojiFunction;

public class EmojiRegistry {

	/**
	 * Static emoji table mapping code to drawable id, filled by the first static block; its
	 * iteration order is the order of the put calls below, which is what callers see when they
	 * walk keySet or entrySet.
	 */
	public static LinkedHashMap<String, Integer> staticEmojis = new LinkedHashMap<String, Integer>();
	/**
	 * Dynamic emoji table, filled after the static one in the same block; getEmojiResId with type
	 * 0 consults it only after a miss in staticEmojis, so a code present in both resolves to the
	 * static drawable.
	 */
	public static LinkedHashMap<String, Integer> dynamicEmojis = new LinkedHashMap<String, Integer>();
    /**
     * Public and mutable, so any code may fill it, but getEmojiResId never consults it; entries
     * added here cannot be resolved through that method.
     */
    public static LinkedHashMap<String, Integer> defaultEmojis = new LinkedHashMap<String, Integer>();
    /**
     * Pure prefix test on the raw code: null gives false, "[emoji_custom_7]" gives true, and
     * "[emoji_custom" without the trailing underscore gives false; it looks at neither table, so a
     * code can pass this test and still resolve to -1 in getEmojiResId.
     */
    public static boolean isCustomEmoji(String emojiCode)
    {
        return emojiCode!=null && emojiCode.startsWith("[emoji_custom_");
    }
	static {
        // One Context is fetched and reused for every getString call, so all keys come from the
        // resource configuration at load time; a later language change does not rebuild them.
        Context context=AppContext.getContext();
        // Each entry maps the text of a string resource to the drawable with the same suffix; put
        // on a key already present replaces its value but keeps the key's first position in the
        // LinkedHashMap.
        staticEmojis.put(context.getString(StringIds.f_static_000), DrawableRes.f_static_000);
        staticEmojis.put(context.getString(StringIds.f_static_001), DrawableRes.f_static_001);
        staticEmojis.put(context.getString(StringIds.f_static_002), DrawableRes.f_static_002);
        staticEmojis.put(context.getString(StringIds.f_static_003), DrawableRes.f_static_003);
        staticEmojis.put(context.getString(StringIds.f_static_004), DrawableRes.f_static_004);
        staticEmojis.put(context.getString(StringIds.f_static_004), DrawableRes.f_static_004);
        staticEmojis.put(context.getString(StringIds.f_static_005), DrawableRes.f_static_005);
        staticEmojis.put(context.getString(StringIds.f_static_006), DrawableRes.f_static_006);
        staticEmojis.put(context.getString(StringIds.f_static_007), DrawableRes.f_static_007);
        staticEmojis.put(context.getString(StringIds.f_static_008), DrawableRes.f_static_008);
        staticEmojis.put(context.getString(StringIds.f_static_009), DrawableRes.f_static_009);
        staticEmojis.put(context.getString(StringIds.f_static_010), DrawableRes.f_static_010);
        staticEmojis.put(context.getString(StringIds.f_static_011), DrawableRes.f_static_011);
        staticEmojis.put(context.getString(StringIds.f_static_012), DrawableRes.f_static_012);
        staticEmojis.put(context.getString(StringIds.f_static_013), DrawableRes.f_static_013);
        staticEmojis.put(context.getString(StringIds.f_static_014), DrawableRes.f_static_014);
        staticEmojis.put(context.getString(StringIds.f_static_015), DrawableRes.f_static_015);
        staticEmojis.put(context.getString(StringIds.f_static_016), DrawableRes.f_static_016);
        staticEmojis.put(context.getString(StringIds.f_static_017), DrawableRes.f_static_017);
        staticEmojis.put(context.getString(StringIds.f_static_018), DrawableRes.f_static_018);
        staticEmojis.put(context.getString(StringIds.f_static_019), DrawableRes.f_static_019);
        staticEmojis.put(context.getString(StringIds.f_static_020), DrawableRes.f_static_020);
        staticEmojis.put(context.getString(StringIds.f_static_021), DrawableRes.f_static_021);
        staticEmojis.put(context.getString(StringIds.f_static_022), DrawableRes.f_static_022);
        staticEmojis.put(context.getString(StringIds.f_static_023), DrawableRes.f_static_023);
        staticEmojis.put(context.getString(StringIds.f_static_024), DrawableRes.f_static_024);
        staticEmojis.put(context.getString(StringIds.f_static_025), DrawableRes.f_static_025);
        staticEmojis.put(context.getString(StringIds.f_static_026), DrawableRes.f_static_026);
        staticEmojis.put(context.getString(StringIds.f_static_027), DrawableRes.f_static_027);
        staticEmojis.put(context.getString(StringIds.f_static_028), DrawableRes.f_static_028);
        staticEmojis.put(context.getString(StringIds.f_static_029), DrawableRes.f_static_029);
        staticEmojis.put(context.getString(StringIds.f_static_030), DrawableRes.f_static_030);
        staticEmojis.put(context.getString(StringIds.f_static_031), DrawableRes.f_static_031);
        staticEmojis.put(context.getString(StringIds.f_static_032), DrawableRes.f_static_032);
        staticEmojis.put(context.getString(StringIds.f_static_033), DrawableRes.f_static_033);
        staticEmojis.put(context.getString(StringIds.f_static_034), DrawableRes.f_static_034);
        staticEmojis.put(context.getString(StringIds.f_static_035), DrawableRes.f_static_035);
        staticEmojis.put(context.getString(StringIds.f_static_036), DrawableRes.f_static_036);
        staticEmojis.put(context.getString(StringIds.f_static_037), DrawableRes.f_static_037);
        staticEmojis.put(context.getString(StringIds.f_static_038), DrawableRes.f_static_038);
        staticEmojis.put(context.getString(StringIds.f_static_039), DrawableRes.f_static_039);
        staticEmojis.put(context.getString(StringIds.f_static_040), DrawableRes.f_static_040);
        staticEmojis.put(context.getString(StringIds.f_static_041), DrawableRes.f_static_041);
        staticEmojis.put(context.getString(StringIds.f_static_042), DrawableRes.f_static_042);
        staticEmojis.put(context.getString(StringIds.f_static_043), DrawableRes.f_static_043);
        staticEmojis.put(context.getString(StringIds.f_static_044), DrawableRes.f_static_044);
        staticEmojis.put(context.getString(StringIds.f_static_045), DrawableRes.f_static_045);
        staticEmojis.put(context.getString(StringIds.f_static_046), DrawableRes.f_static_046);
        staticEmojis.put(context.getString(StringIds.f_static_047), DrawableRes.f_static_047);
        staticEmojis.put(context.getString(StringIds.f_static_048), DrawableRes.f_static_048);
        staticEmojis.put(context.getString(StringIds.f_static_049), DrawableRes.f_static_049);
        staticEmojis.put(context.getString(StringIds.f_static_050), DrawableRes.f_static_050);
        staticEmojis.put(context.getString(StringIds.f_static_051), DrawableRes.f_static_051);
        staticEmojis.put(context.getString(StringIds.f_static_052), DrawableRes.f_static_052);
        staticEmojis.put(context.getString(StringIds.f_static_053), DrawableRes.f_static_053);
        staticEmojis.put(context.getString(StringIds.f_static_054), DrawableRes.f_static_054);
        staticEmojis.put(context.getString(StringIds.f_static_055), DrawableRes.f_static_055);
        staticEmojis.put(context.getString(StringIds.f_static_056), DrawableRes.f_static_056);
        staticEmojis.put(context.getString(StringIds.f_static_057), DrawableRes.f_static_057);
        staticEmojis.put(context.getString(StringIds.f_static_058), DrawableRes.f_static_058);
        staticEmojis.put(context.getString(StringIds.f_static_059), DrawableRes.f_static_059);
        staticEmojis.put(context.getString(StringIds.f_static_060), DrawableRes.f_static_060);
        staticEmojis.put(context.getString(StringIds.f_static_061), DrawableRes.f_static_061);
        staticEmojis.put(context.getString(StringIds.f_static_062), DrawableRes.f_static_062);
        staticEmojis.put(context.getString(StringIds.f_static_063), DrawableRes.f_static_063);
        staticEmojis.put(context.getString(StringIds.f_static_064), DrawableRes.f_static_064);
        staticEmojis.put(context.getString(StringIds.f_static_065), DrawableRes.f_static_065);
        staticEmojis.put(context.getString(StringIds.f_static_066), DrawableRes.f_static_066);
        staticEmojis.put(context.getString(StringIds.f_static_067), DrawableRes.f_static_067);
        staticEmojis.put(context.getString(StringIds.f_static_068), DrawableRes.f_static_068);
        staticEmojis.put(context.getString(StringIds.f_static_069), DrawableRes.f_static_069);
        staticEmojis.put(context.getString(StringIds.f_static_070), DrawableRes.f_static_070);
        staticEmojis.put(context.getString(StringIds.f_static_071), DrawableRes.f_static_071);
        staticEmojis.put(context.getString(StringIds.f_static_072), DrawableRes.f_static_072);
        staticEmojis.put(context.getString(StringIds.f_static_073), DrawableRes.f_static_073);
        staticEmojis.put(context.getString(StringIds.f_static_074), DrawableRes.f_static_074);
        staticEmojis.put(context.getString(StringIds.f_static_075), DrawableRes.f_static_075);
        staticEmojis.put(context.getString(StringIds.f_static_076), DrawableRes.f_static_076);
        staticEmojis.put(context.getString(StringIds.f_static_077), DrawableRes.f_static_077);
        staticEmojis.put(context.getString(StringIds.f_static_078), DrawableRes.f_static_078);
        staticEmojis.put(context.getString(StringIds.f_static_079), DrawableRes.f_static_079);
        staticEmojis.put(context.getString(StringIds.f_static_081), DrawableRes.f_static_081);
        staticEmojis.put(context.getString(StringIds.f_static_088), DrawableRes.f_static_088);
        staticEmojis.put(context.getString(StringIds.f_static_083), DrawableRes.f_static_083);
        staticEmojis.put(context.getString(StringIds.f_static_084), DrawableRes.f_static_084);
        staticEmojis.put(context.getString(StringIds.f_static_085), DrawableRes.f_static_085);
        staticEmojis.put(context.getString(StringIds.f_static_086), DrawableRes.f_static_086);
        staticEmojis.put(context.getString(StringIds.f_static_087), DrawableRes.f_static_087);
        staticEmojis.put(context.getString(StringIds.f_static_088), DrawableRes.f_static_088);
        staticEmojis.put(context.getString(StringIds.f_static_089), DrawableRes.f_static_089);
        staticEmojis.put(context.getString(StringIds.f_static_090), DrawableRes.f_static_090);
        staticEmojis.put(context.getString(StringIds.f_static_091), DrawableRes.f_static_091);
        staticEmojis.put(context.getString(StringIds.f_static_092), DrawableRes.f_static_092);
        staticEmojis.put(context.getString(StringIds.f_static_093), DrawableRes.f_static_093);
        staticEmojis.put(context.getString(StringIds.f_static_094), DrawableRes.f_static_094);
        staticEmojis.put(context.getString(StringIds.f_static_095), DrawableRes.f_static_095);
        staticEmojis.put(context.getString(StringIds.f_static_096), DrawableRes.f_static_096);
        staticEmojis.put(context.getString(StringIds.f_static_097), DrawableRes.f_static_097);
        staticEmojis.put(context.getString(StringIds.f_static_098), DrawableRes.f_static_098);
        staticEmojis.put(context.getString(StringIds.f_static_099), DrawableRes.f_static_099);
        staticEmojis.put(context.getString(StringIds.f_static_100), DrawableRes.f_static_100);
        staticEmojis.put(context.getString(StringIds.f_static_101), DrawableRes.f_static_101);
        staticEmojis.put(context.getString(StringIds.f_static_102), DrawableRes.f_static_102);
        staticEmojis.put(context.getString(StringIds.f_static_103), DrawableRes.f_static_103);
        staticEmojis.put(context.getString(StringIds.f_static_104), DrawableRes.f_static_104);
        staticEmojis.put(context.getString(StringIds.f_static_105), DrawableRes.f_static_105);
		// Last static entry; codes added after it come last in iteration order.
		staticEmojis.put(context.getString(StringIds.f_static_106), DrawableRes.f_static_106);

        //常用小表情
        dynamicEmojis.put(context.getString(StringIds.daih_001), DrawableRes.daih_001);
        // The daih entries pair each daih string resource with its daih drawable and sit in a
        // separate map, so getEmojiMap(3) can return them apart from the static set.
        dynamicEmojis.put(context.getString(StringIds.daih_002), DrawableRes.daih_002);
        dynamicEmojis.put(context.getString(StringIds.daih_003), DrawableRes.daih_003);
        dynamicEmojis.put(context.getString(StringIds.daih_004), DrawableRes.daih_004);
        dynamicEmojis.put(context.getString(StringIds.daih_005), DrawableRes.daih_005);
        dynamicEmojis.put(context.getString(StringIds.daih_006), DrawableRes.daih_006);
        dynamicEmojis.put(context.getString(StringIds.daih_007), DrawableRes.daih_007);
        dynamicEmojis.put(context.getString(StringIds.daih_008), DrawableRes.daih_008);
        dynamicEmojis.put(context.getString(StringIds.daih_009), DrawableRes.daih_009);
        dynamicEmojis.put(context.getString(StringIds.daih_010), DrawableRes.daih_010);
        dynamicEmojis.put(context.getString(StringIds.daih_011), DrawableRes.daih_011);
        dynamicEmojis.put(context.getString(StringIds.daih_012), DrawableRes.daih_012);
        dynamicEmojis.put(context.getString(StringIds.daih_013), DrawableRes.daih_013);
        dynamicEmojis.put(context.getString(StringIds.daih_014), DrawableRes.daih_014);
        dynamicEmojis.put(context.getString(StringIds.daih_015), DrawableRes.daih_015);
        dynamicEmojis.put(context.getString(StringIds.daih_016), DrawableRes.daih_016);
        dynamicEmojis.put(context.getString(StringIds.daih_017), DrawableRes.daih_017);
        dynamicEmojis.put(context.getString(StringIds.daih_018), DrawableRes.daih_018);
        dynamicEmojis.put(context.getString(StringIds.daih_019), DrawableRes.daih_019);
        dynamicEmojis.put(context.getString(StringIds.daih_020), DrawableRes.daih_020);
        dynamicEmojis.put(context.getString(StringIds.daih_021), DrawableRes.daih_021);
        dynamicEmojis.put(context.getString(StringIds.daih_022), DrawableRes.daih_022);
        dynamicEmojis.put(context.getString(StringIds.daih_023), DrawableRes.daih_023);
        dynamicEmojis.put(context.getString(StringIds.daih_024), DrawableRes.daih_024);
        dynamicEmojis.put(context.getString(StringIds.daih_025), DrawableRes.daih_025);
        dynamicEmojis.put(context.getString(StringIds.daih_026), DrawableRes.daih_026);
        dynamicEmojis.put(context.getString(StringIds.daih_027), DrawableRes.daih_027);
        dynamicEmojis.put(context.getString(StringIds.daih_028), DrawableRes.daih_028);
        dynamicEmojis.put(context.getString(StringIds.daih_029), DrawableRes.daih_029);
        dynamicEmojis.put(context.getString(StringIds.daih_030), DrawableRes.daih_030);
        dynamicEmojis.put(context.getString(StringIds.daih_031), DrawableRes.daih_031);
        dynamicEmojis.put(context.getString(StringIds.daih_032), DrawableRes.daih_032);
        dynamicEmojis.put(context.getString(StringIds.daih_033), DrawableRes.daih_033);
        dynamicEmojis.put(context.getString(StringIds.daih_034), DrawableRes.daih_034);
        dynamicEmojis.put(context.getString(StringIds.daih_035), DrawableRes.daih_035);
        dynamicEmojis.put(context.getString(StringIds.daih_036), DrawableRes.daih_036);
        dynamicEmojis.put(context.getString(StringIds.daih_037), DrawableRes.daih_037);
        dynamicEmojis.put(context.getString(StringIds.daih_038), DrawableRes.daih_038);
        dynamicEmojis.put(context.getString(StringIds.daih_039), DrawableRes.daih_039);
        dynamicEmojis.put(context.getString(StringIds.daih_040), DrawableRes.daih_040);
        dynamicEmojis.put(context.getString(StringIds.daih_041), DrawableRes.daih_041);
        dynamicEmojis.put(context.getString(StringIds.daih_042), DrawableRes.daih_042);
        dynamicEmojis.put(context.getString(StringIds.daih_043), DrawableRes.daih_043);
        dynamicEmojis.put(context.getString(StringIds.daih_044), DrawableRes.daih_044);
        dynamicEmojis.put(context.getString(StringIds.daih_045), DrawableRes.daih_045);
        dynamicEmojis.put(context.getString(StringIds.daih_046), DrawableRes.daih_046);
        dynamicEmojis.put(context.getString(StringIds.daih_047), DrawableRes.daih_047);
        dynamicEmojis.put(context.getString(StringIds.daih_048), DrawableRes.daih_048);
        dynamicEmojis.put(context.getString(StringIds.daih_049), DrawableRes.daih_049);
        dynamicEmojis.put(context.getString(StringIds.daih_050), DrawableRes.daih_050);
	}


    // 1: static emojis, 3: dynamic emojis, anything else: the empty default map
    public static LinkedHashMap<String, Integer> getEmojiMap(int type) {
        // getEmojiMap(1) and getEmojiMap(3) return the live static fields, not copies, so a caller
        // that adds or removes entries changes every later lookup; types 0 and 2 land in default,
        // so getEmojiMap(0) returns defaultEmojis even though getEmojiResId(0, code) searches both
        // filled tables.
        switch (type) {
            case 1:
                return staticEmojis;
            case 3:
                return dynamicEmojis;
            default:
                return defaultEmojis;
        }
    }


    // 0 looks in the static emojis first, then in the dynamic ones; -1 when not found
    public static int getEmojiResId(int type, String emojiCode) {
        // Starts as null, so every path that does not find the code, including the default branch,
        // ends at the -1 conversion below.
        Integer ret=null;
        switch (type) {
            case 0:
                // Type 0 is the combined lookup: a hit in staticEmojis wins; otherwise, for
                // example for a code defined only among the daih entries, the dynamic table is
                // tried next.
                ret=staticEmojis.get(emojiCode);
                // The null test must come first, because unboxing a null Integer for the <
                // comparison would throw NullPointerException; a negative stored value also counts
                // as a miss and falls through to the dynamic table.
                if(ret==null || ret<0){
                    ret=dynamicEmojis.get(emojiCode);
                }
                break;
            case 1:
                ret=staticEmojis.get(emojiCode);
                break;
            case 3:
                ret=dynamicEmojis.get(emojiCode);
                break;
            // Type 2 and any other unlisted type leave ret null, so for example getEmojiResId(2,
            // code) is always -1.
            default:
                break;
        }

        // Unboxes to int with -1 as the miss value; a null emojiCode also ends here, because
        // LinkedHashMap.get(null) returns null when no null key was stored.
        return ret==null?-1:ret;
    }

    /**
     * Action list for role type 2 when isBackground is false; it is built by the second static
     * block and returned by reference.
     */
    public static ArrayList<EmojiFunction> chatFunctionsFull;
    /**
     * Action list for role type 2 when isBackground is true; it holds its own EmojiFunction
     * objects, separate from those in chatFunctionsFull.
     */
    public static ArrayList<EmojiFunction> chatFunctionsShort;
    static {
        // Second static initializer, run after the emoji tables are filled; it also needs a
        // Context to read the labels, which stay in the language current at load time.
        Context context=AppContext.getContext();
        chatFunctionsFull=new ArrayList<EmojiFunction>();
        chatFunctionsShort=new ArrayList<EmojiFunction>();
        // The full order is camera, image, location, redpackt, file, voiceCall, videoCall,
        // collect: eight entries, each with a key string, a drawable and a label; callers that
        // index by position depend on this order.
        chatFunctionsFull.add(new EmojiFunction("camera", DrawableRes.chat_takepic_selector,context.getString(StringIds.chat_takepic)));
        chatFunctionsFull.add(new EmojiFunction("image", DrawableRes.chat_image_selector,context.getString(StringIds.chat_image)));
        chatFunctionsFull.add(new EmojiFunction("location", DrawableRes.chat_location_selector,context.getString(StringIds.chat_location)));
        chatFunctionsFull.add(new EmojiFunction("redpackt", DrawableRes.chat_red_packet_selector,context.getString(StringIds.chat_red_packet)));
        chatFunctionsFull.add(new EmojiFunction("file", DrawableRes.chat_file_selector,context.getString(StringIds.chat_file)));
        chatFunctionsFull.add(new EmojiFunction("voiceCall", DrawableRes.chat_voice_selector,context.getString(StringIds.chat_voice)));
        chatFunctionsFull.add(new EmojiFunction("videoCall", DrawableRes.chat_vedio_selector,context.getString(StringIds.chat_vedio)));
        chatFunctionsFull.add(new EmojiFunction("collect", DrawableRes.iv_dl_collect,context.getString(StringIds.chat_collect)));

        // The short list repeats the full list's entries minus voiceCall and videoCall, six in all
        // and in the same relative order, so index 5 here is collect while index 5 in the full
        // list is voiceCall.
        chatFunctionsShort.add(new EmojiFunction("camera", DrawableRes.chat_takepic_selector,context.getString(StringIds.chat_takepic)));
        chatFunctionsShort.add(new EmojiFunction("image", DrawableRes.chat_image_selector,context.getString(StringIds.chat_image)));
        chatFunctionsShort.add(new EmojiFunction("location", DrawableRes.chat_location_selector,context.getString(StringIds.chat_location)));
        chatFunctionsShort.add(new EmojiFunction("redpackt", DrawableRes.chat_red_packet_selector,context.getString(StringIds.chat_red_packet)));
        chatFunctionsShort.add(new EmojiFunction("file", DrawableRes.chat_file_selector,context.getString(StringIds.chat_file)));
        chatFunctionsShort.add(new EmojiFunction("collect", DrawableRes.iv_dl_collect,context.getString(StringIds.chat_collect)));
    }

    // only role type 2 has chat functions
    public static ArrayList getChatFunctions(int roleType, boolean isBackground) {
        // The default result is a new empty list on each call, so for any role other than 2 the
        // caller gets a list it can change without touching the registry.
        ArrayList result = new ArrayList<EmojiFunction>();
        switch (roleType) {
            case 2:
                // For role 2 the shared static list itself is returned, so changes a caller makes
                // persist across calls; getChatFunctions(2, true) gives the six-entry short list
                // and getChatFunctions(2, false) the eight-entry full one.
                result = isBackground ? chatFunctionsShort : chatFunctionsFull;
        }
        // The return type is a raw ArrayList, so callers cast the elements to EmojiFunction
        // themselves.
        return result;
    }
}
