/*
 * Orders friends or group members for an alphabetical contact list. Each entry gets its initial
 * filled in, entries with a letter are sorted by initial and then by upper-cased full pinyin, and
 * entries with "#" are appended afterwards in input order. The passed objects are changed in
 * place: their firstPinyin field is overwritten with the computed initial.
 */
package app.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.util.PinyinHelper;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import core.base.util.RxUtils;
import io.reactivex.Observable;

/**
 * 好友/群成员按拼音首字母排序：A–Z 在前（同字母按全拼），其余归入 "#" 排在最后。
 * 排序在后台线程做，结果在主线程发出一次。
 */
public final class FriendsSorter {

    private FriendsSorter() {
    }

    public static Observable<List<Friends>> sort(List<Friends> friends) {
        // fromCallable runs only when someone subscribes, so the list is read at that time. A null
        // list reaches the subscriber as onError rather than being thrown here.
        return Observable.fromCallable(() -> {
            List<Friends> letters = new ArrayList<>();
            List<Friends> others = new ArrayList<>();
            for (Friends friend : friends) {
                // This overwrites firstPinyin on the caller's own object, so later readers see the
                // normalized initial instead of the stored value.
                friend.firstPinyin = initialOf(friend.firstPinyin, friend.pinyin, friend.getShowName());
                ("#".equals(friend.firstPinyin) ? others : letters).add(friend);
            }
            // Collections.sort is stable, so entries with equal initial and equal pinyin keep
            // their input order. The "#" group is never sorted.
            Collections.sort(letters, (a, b) -> compare(a.firstPinyin, a.pinyin, b.firstPinyin, b.pinyin));
            letters.addAll(others);
            return letters;
        }).compose(RxUtils.applyAsyncSchedulers());
    }

    /**
     * 设置管理员时的成员列表：群主（role "0"）总不列出；添加管理员（selectAdd）时再去掉已是管理员的（"2"），
     * 移除管理员时去掉普通成员（"1"），与 GroupMemberSearchPresenterImpl 的搜索过滤一致。
     */
    public static Observable<List<GroupMember>> sort(List<GroupMember> members, boolean selectAdd) {
        return Observable.fromCallable(() -> {
            List<GroupMember> letters = new ArrayList<>();
            List<GroupMember> others = new ArrayList<>();
            for (GroupMember member : members) {
                // With selectAdd true, roles "0" and "2" are dropped; with false, "0" and "1" are
                // dropped. A null role matches neither, so that member is kept.
                if ("0".equals(member.role) || (selectAdd ? "2" : "1").equals(member.role)) {
                    continue;
                }
                // The name falls back to userName only when nickName is empty. It is used only if
                // the member has no usable firstPinyin and no pinyin.
                String name = TextUtils.isEmpty(member.nickName) ? member.userName : member.nickName;
                member.firstPinyin = initialOf(member.firstPinyin, member.pinyin, name);
                ("#".equals(member.firstPinyin) ? others : letters).add(member);
            }
            Collections.sort(letters, (a, b) -> compare(a.firstPinyin, a.pinyin, b.firstPinyin, b.pinyin));
            letters.addAll(others);
            return letters;
        }).compose(RxUtils.applyAsyncSchedulers());
    }

    /**
     * 已有的首字母优先；没有时由全拼或名字算出。
     */
    private static String initialOf(String firstPinyin, String pinyin, String name) {
        // A firstPinyin made only of whitespace counts as missing. For example, " " falls through
        // to pinyin, or to the name if pinyin is also empty.
        if (!TextUtils.isEmpty(firstPinyin) && !TextUtils.isEmpty(firstPinyin.trim())) {
            return PinyinHelper.getFirstLetter(firstPinyin.trim());
        }
        return PinyinHelper.getFirstLetter(TextUtils.isEmpty(pinyin) ? PinyinHelper.toPinyin(name) : pinyin);
    }

    private static int compare(String initialA, String pinyinA, String initialB, String pinyinB) {
        int byInitial = initialA.compareTo(initialB);
        if (byInitial != 0) {
            return byInitial;
        }
        // A null pinyin is compared as an empty string, so within one initial it sorts before any
        // non-empty pinyin.
        return (pinyinA == null ? "" : pinyinA.toUpperCase()).compareTo(pinyinB == null ? "" : pinyinB.toUpperCase());
    }
}
