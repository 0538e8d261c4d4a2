/*
 * Runs the local contacts screen: loads stored contacts, imports the phone address book when none
 * are stored, uploads it for matching and shows the sorted result. start calls loadContacts. An
 * empty store goes to importContacts; otherwise the stored list is sorted and shown, then
 * importContactsSilently runs. Both import paths save plain copies and then, through their
 * callback classes, call syncLocalContacts, then saveFriendContacts, then fetchLocalContacts,
 * which re-sorts and refreshes the view. The contacts list is refilled in place with clear and
 * addAll each time, followed by view.updateContactList. Most repository callbacks and
 * subscriptions are added to disposables so onDestroy can dispose them.
 */
package app.contact.local.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.app.base.base.BaseActivity;
import common.app.base.share.bean.ShareData;
import common.app.im.model.entity.LocalContact;

import app.core.util.PinyinHelper;
import core.base.util.RxUtils;
import app.file.base.PermissionCallback;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ContactLoader;
import app.messenger.StringIds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messager.app.im.model.ImDataRepository;
import messager.app.im.model.protocol.im_contact.PRContactList;
import messager.app.im.model.protocol.im_contact.PSContactList;

public class LocalContactPresenterImpl implements LocalContactPresenter {



    /**
     * Set to null in onDestroy.
     */
    public LocalContactView view;

    public ImDataRepository repository;

    /**
     * Refilled in place rather than replaced, so any other holder of this same reference sees new
     * contents after updateContactList.
     */
    public List<LocalContact> contacts;//本地联系命数据集合

    public CompositeDisposable disposables;


    /**
     * Registers itself with the view before anything else, so the view can call back as soon as it
     * is built.
     */
    public LocalContactPresenterImpl(List<LocalContact> data,LocalContactView view) {
        this.view=view;
        this.view.setPresenter(this);
        this.contacts=data;
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        loadContacts();
    }


    /**
     * 加载联系人列表
     */
    public void loadContacts() {
        ResultCallback<List<LocalContact>> resultCallback = new ResultCallback<List<LocalContact>>() {
            @Override
            public void onSuccess(List<LocalContact> listContact) {

                // An empty local store triggers the full import, which displays phone contacts at
                // once. Otherwise the stored list is shown first and the phone book is re-synced
                // in the background.
                if (listContact.size() == 0) {
                    importContacts();//本地没有数据，直接导入通信录
                } else {
                    //进来之后先加载通信录联系人
                    Disposable sortDisposable = sortContacts(listContact).subscribe(contacts -> {
                        LocalContactPresenterImpl.this.contacts.clear();
                        LocalContactPresenterImpl.this.contacts.addAll(contacts);
                        view.updateContactList();

                        // 通信录已导入,自动再同步一次系统通信录
                        importContactsSilently();
                    });
                    disposables.add(sortDisposable);
                }


            }
        };
        repository.getAllContacts(resultCallback);
        // The callback is itself a Disposable, so onDestroy can dispose it while the repository
        // call is pending.
        disposables.add(resultCallback);
    }


    @Override
    public void onDestroy() {
        if (disposables != null) {
            // Once disposed, a CompositeDisposable also disposes anything added to it later, so
            // callbacks created after this point do not stay live.
            disposables.dispose();
        }
        view = null;
    }

    /**
     * 添加好友
     */
    @Override
    public void addFriend(LocalContact localContact) {
        // An empty account shows an error and stops only when a view is attached; with a null view
        // the call still reaches localFocus.
        if (TextUtils.isEmpty(localContact.account)){
            if (view!=null){
                view.showMsg(StringIds.err_local_contact_account);
                return;
            }
        }
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Confirms the request was sent.
                view.showMsg(StringIds.send_add_f);
            }
        };
        repository.localFocus(localContact,resultCallback);
        disposables.add(resultCallback);
    }

    /**
     * 分享短信
     */
    @Override
    public void shareBySms(String phone) {

        ResultCallback<ShareData> shareDataCallback = new ResultCallback<ShareData>() {
            @Override
            public void onSuccess(ShareData shareData) {
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a smsto: URI opens a messaging app addressed to the
                    // phone; any failure to start it is caught and printed.
                    intent.setData(Uri.parse("smsto:" + phone));
                    // The body is the share content, or "" if null, followed directly by the link
                    // with no separator.
                    intent.putExtra("sms_body",(shareData.content==null?"":shareData.content)+shareData.getLink());
                    view.getActivity().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        repository.getSmsShare(shareDataCallback);
        disposables.add(shareDataCallback);
    }


    /**
     * 导入自己通信录
     */
    public void importContacts() {
        ((BaseActivity)(view.getActivity())).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {

            // Reading contacts needs READ_CONTACTS, so loading starts only after the permission is
            // granted.
            @Override
            public void onGranted() {

                // The phone list is shown sorted right away. Plain copies (phone, name, isRegister
                // 0) are then saved, and the save result drives the upload.
                ContactLoader contactLoader = new ContactLoader(list -> {
                    List<LocalContact> localContacts = LocalContact.contact2LocalContact(list);
                    loadSortedContacts(localContacts);//显示手机通信录联系人列表
                    //把新的联系人通过接口保存到本地列表中
                    List<LocalContact> contactList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ContactLoader.Contact contact =  list.get(i);
                        LocalContact localContact = new LocalContact();
                        localContact.phone=contact.phone;
                        localContact.isRegister=0;
                        localContact.name=contact.name;
                        contactList.add(localContact);
                    }
                    // 保存联系人后调用同步接口
                    ImportContactsCallback importCallback = new ImportContactsCallback(LocalContactPresenterImpl.this, list);
                    repository.saveContact(contactList, importCallback);
                    disposables.add(importCallback);
                });
                ((BaseActivity)(view.getActivity())).getSupportLoaderManager().initLoader(112, new Bundle(), contactLoader);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // The view may already be gone when the permission answer arrives, hence the null
                // check.
                if (view != null) {
                    view.showMsg(StringIds.permission_deny);
                }
            }
        });
    }

    /**
     * 静默导入自己通信录
     */
    public void importContactsSilently() {
        ((BaseActivity)(view.getActivity())).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {

            @Override
            public void onGranted() {

                // Unlike importContacts, nothing is shown here; the screen updates only when
                // fetchLocalContacts finishes the sync chain.
                ContactLoader contactLoader = new ContactLoader(list -> {
                    List<LocalContact> localContacts = LocalContact.contact2LocalContact(list);
                    //把新的联系人通过接口保存到本地列表中
                    List<LocalContact> contactList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ContactLoader.Contact contact =  list.get(i);
                        LocalContact localContact = new LocalContact();
                        localContact.phone=contact.phone;
                        localContact.isRegister=0;
                        localContact.name=contact.name;
                        contactList.add(localContact);
                    }
                    // 保存联系人后调用同步接口
                    SilentImportCallback silentCallback = new SilentImportCallback(LocalContactPresenterImpl.this, list);
                    // Both outcomes of this save go on to syncLocalContacts through
                    // SilentImportCallback.
                    repository.saveContact(contactList, silentCallback);
                    disposables.add(silentCallback);
                });
                ((BaseActivity)(view.getActivity())).getSupportLoaderManager().initLoader(112, new Bundle(), contactLoader);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                if (view != null) {
                    view.showMsg(StringIds.permission_deny);
                }
            }
        });
    }

    /**
     * Sends the raw phone contacts to the server; on success the returned matches are saved
     * through saveFriendContacts.
     */
    public final void syncLocalContacts(List<ContactLoader.Contact> list) {
        // 同步通信录接口上传
        PSContactList psContactList = new PSContactList(list);
        ResultCallback<PRContactList> callback = new ResultCallback<PRContactList>() {
            @Override
            public void onSuccess(PRContactList res) {
                saveFriendContacts(res);
            }
        };
        repository.synLocalContact(psContactList, callback);
        disposables.add(callback);
    }

    public final void saveFriendContacts(PRContactList res) {
        List<LocalContact> contactsAll = new ArrayList<>();
        // The fansAble entries come first, converted with false, then the friend entries with
        // true; both go into one save call.
        contactsAll.addAll(LocalContact.rContact2LocalContact(res.fansAble, false));
        contactsAll.addAll(LocalContact.rContact2LocalContact(res.firends, true));
        // 保存本地数据
        ResultCallback<Boolean> saveCallback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res1) {
                // Reloads from the store only after the save succeeds, so the screen shows the
                // merged data.
                fetchLocalContacts();
            }
        };
        repository.saveContact(contactsAll, saveCallback);
        disposables.add(saveCallback);
    }

    /**
     * 显示数据库通信录联系人列表
     */
    public final void fetchLocalContacts() {
        ResultCallback<List<LocalContact>> callback = new ResultCallback<List<LocalContact>>() {
            @Override
            public void onSuccess(List<LocalContact> res) {

                // An empty result leaves the list already on screen unchanged.
                if (res.size() == 0) {
                    return;
                }
                sortContacts(res).subscribe(contacts -> {
                    LocalContactPresenterImpl.this.contacts.clear();
                    LocalContactPresenterImpl.this.contacts.addAll(contacts);
                    // The sort finishes asynchronously, so the screen may be destroyed by then.
                    if (view != null) {
                        view.updateContactList();
                    }
                });
            }
        };
        repository.getAllContacts(callback);
        disposables.add(callback);

    }

    /**
     * 加载数据后排序
     */
    public final void loadSortedContacts(List<LocalContact> list) {
        // Used for the first display after a full import; replaces the list contents and redraws.
        Disposable disposable = sortContacts(list).compose(RxUtils.ioMain()).subscribe(contacts -> {
            LocalContactPresenterImpl.this.contacts.clear();
            LocalContactPresenterImpl.this.contacts.addAll(contacts);
            view.updateContactList();
        });
        disposables.add(disposable);
    }

    /**
     * 给通信录这些通信录联系人排序
     */
    public final Observable<List<LocalContact>> sortContacts(List<LocalContact> contacts) {

        // Groups contacts and orders them: registered first, then letter contacts in
        // LocalContact's natural order, then "#" contacts in input order. Example: registered X,
        // and unregistered C, A and "7" give [X as "*", A, C, 7 as "#"]. firstPinyin is rewritten
        // on the passed objects themselves. Null entries are dropped.
        ObservableOnSubscribe<List<LocalContact>> sourObser = new ObservableOnSubscribe<List<LocalContact>>() {

            @Override
            public void subscribe(ObservableEmitter<List<LocalContact>> e) throws Exception {
                List<LocalContact> sortContacts = new ArrayList<>();
                List<LocalContact> sortContacts2 = new ArrayList<>();
                List<LocalContact> registerContact = new ArrayList<>();
                boolean hasOtherContacts = false;//是否有非字母开头的联系人

                for (int i = 0; i < contacts.size(); i++) {
                    LocalContact lc = contacts.get(i);
                    if (null != lc) {
                        if (TextUtils.isEmpty(lc.firstPinyin)) {
                            // A missing letter is derived from the nickname, or from the name when
                            // the nickname is empty.
                            String pinyin = PinyinHelper.toPinyin(TextUtils.isEmpty(lc.nickName)?lc.name:lc.nickName);
                            lc.firstPinyin = PinyinHelper.getFirstLetter(pinyin);
                        }
                        if (lc.isRegister == 1) {//好友
                            // Registered contacts all get "*" regardless of their name, forming
                            // one block that the adapter shows without a header.
                            lc.firstPinyin = "*";
                            registerContact.add(lc);
                        } else {//通信录
                            // If pinyin conversion still yields nothing, the contact is grouped
                            // under "#".
                            if (TextUtils.isEmpty(lc.firstPinyin)) {
                                lc.firstPinyin = "#";
                                sortContacts2.add(lc);
                                hasOtherContacts = true;
                            } else {
                                char firstChar = lc.firstPinyin.charAt(0);
                                // Accepts lowercase letters too; anything else, such as a digit or
                                // symbol, is relabelled "#".
                                if (!(firstChar >= 'A' && firstChar <= 'Z') && !(firstChar >= 'a' && firstChar <= 'z') ) {
                                    lc.firstPinyin = "#";
                                    sortContacts2.add(lc);
                                    hasOtherContacts = true;
                                } else {
                                    sortContacts.add(lc);
                                }
                            }
                        }
                    }
                }
                // Only the letter group is sorted; Collections.sort requires LocalContact to be
                // Comparable.
                Collections.sort(sortContacts);
                if(hasOtherContacts){
                    sortContacts.addAll(sortContacts2);
                }
                // Inserted at index 0, so registered contacts lead, in their input order.
                sortContacts.addAll(0, registerContact);
                sortContacts2.clear();
                // Emits one list and signals no completion; subscribers only act on onNext.
                e.onNext(sortContacts);
            }
        };

        return Observable.create(sourObser).compose(RxUtils.ioMain());
    }
}
