/*
 * Builds one unit of work over the database: it takes the per-DAO configs prepared by DaoMaster,
 * gives this session its own copy of each with its own identity scope, then constructs the
 * fourteen DAOs against those copies and registers each under its entity class. The base session
 * uses those registrations to route entity-level calls to the right DAO, and the getters hand the
 * DAOs to callers directly. Cloning means the scope is set up on this session's copy rather than
 * on the master's shared config. The constructor's order matters: configs are cloned and scoped
 * first, DAOs are built from them next, and registration comes last.
 */
package common.app.im.model.db.dao;

import common.app.lg4e.entity.Account;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.ImSetting;
import common.app.im.model.entity.LocalContact;
import common.app.im.model.entity.ImPic;
import common.app.im.model.entity.SearchEntity;
import common.app.im.model.entity.ImCollectList;
import common.app.im.model.entity.ImCollectMsgs;
import common.app.mall.db.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, each a clone owned by this session; they hold the identity scopes that
     * clear() empties.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig imGroupDaoConfig;
    private final DaoConfig imGroupUnDaoDaoConfig;
    private final DaoConfig friendsDaoConfig;
    private final DaoConfig groupMemberDaoConfig;
    private final DaoConfig addNewFriendsDaoConfig;
    private final DaoConfig blackUserDaoConfig;
    private final DaoConfig imSettingDaoConfig;
    private final DaoConfig localContactDaoConfig;
    private final DaoConfig imPicDaoConfig;
    private final DaoConfig searchEntityDaoConfig;
    private final DaoConfig imCollectListDaoConfig;
    private final DaoConfig imCollectMsgsDaoConfig;
    private final DaoConfig cityDaoConfig;

    /**
     * Created once in the constructor and returned by the getters for the session's whole
     * lifetime; each DAO is built on this session's config and holds a reference back to the
     * session.
     */
    private final AccountDao accountDao;
    private final ImGroupDao imGroupDao;
    private final ImGroupUnDaoDao imGroupUnDaoDao;
    private final FriendsDao friendsDao;
    private final GroupMemberDao groupMemberDao;
    private final AddNewFriendsDao addNewFriendsDao;
    private final BlackUserDao blackUserDao;
    private final ImSettingDao imSettingDao;
    private final LocalContactDao localContactDao;
    private final ImPicDao imPicDao;
    private final SearchEntityDao searchEntityDao;
    private final ImCollectListDao imCollectListDao;
    private final ImCollectMsgsDao imCollectMsgsDao;
    private final CityDao cityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database for the entity-level calls it routes to the
        // registered DAOs.
        super(db);

        // The map key must have been registered by DaoMaster; a missing entry gives null and the
        // clone call throws NullPointerException, so a table added here must also be registered
        // there.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        // Sets up the cache according to type: with Session, loads of the same key return one
        // shared object; with None, no cache is kept.
        accountDaoConfig.initIdentityScope(type);

        imGroupDaoConfig = daoConfigMap.get(ImGroupDao.class).clone();
        imGroupDaoConfig.initIdentityScope(type);

        imGroupUnDaoDaoConfig = daoConfigMap.get(ImGroupUnDaoDao.class).clone();
        imGroupUnDaoDaoConfig.initIdentityScope(type);

        friendsDaoConfig = daoConfigMap.get(FriendsDao.class).clone();
        friendsDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        addNewFriendsDaoConfig = daoConfigMap.get(AddNewFriendsDao.class).clone();
        addNewFriendsDaoConfig.initIdentityScope(type);

        blackUserDaoConfig = daoConfigMap.get(BlackUserDao.class).clone();
        blackUserDaoConfig.initIdentityScope(type);

        imSettingDaoConfig = daoConfigMap.get(ImSettingDao.class).clone();
        imSettingDaoConfig.initIdentityScope(type);

        localContactDaoConfig = daoConfigMap.get(LocalContactDao.class).clone();
        localContactDaoConfig.initIdentityScope(type);

        imPicDaoConfig = daoConfigMap.get(ImPicDao.class).clone();
        imPicDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        imCollectListDaoConfig = daoConfigMap.get(ImCollectListDao.class).clone();
        imCollectListDaoConfig.initIdentityScope(type);

        imCollectMsgsDaoConfig = daoConfigMap.get(ImCollectMsgsDao.class).clone();
        imCollectMsgsDaoConfig.initIdentityScope(type);
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, since the DAO takes the
        // cache from the config when constructed.
        accountDao = new AccountDao(accountDaoConfig, this);
        imGroupDao = new ImGroupDao(imGroupDaoConfig, this);
        imGroupUnDaoDao = new ImGroupUnDaoDao(imGroupUnDaoDaoConfig, this);
        friendsDao = new FriendsDao(friendsDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);
        addNewFriendsDao = new AddNewFriendsDao(addNewFriendsDaoConfig, this);
        blackUserDao = new BlackUserDao(blackUserDaoConfig, this);
        imSettingDao = new ImSettingDao(imSettingDaoConfig, this);
        localContactDao = new LocalContactDao(localContactDaoConfig, this);
        imPicDao = new ImPicDao(imPicDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        imCollectListDao = new ImCollectListDao(imCollectListDaoConfig, this);
        imCollectMsgsDao = new ImCollectMsgsDao(imCollectMsgsDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);

        // Keys are entity classes, so the base session's generic insert, update, delete and load
        // calls find the DAO from the object's class; an entity class left unregistered makes
        // those calls fail for it.
        registerDao(Account.class, accountDao);
        registerDao(ImGroup.class, imGroupDao);
        registerDao(ImGroupUnDao.class, imGroupUnDaoDao);
        registerDao(Friends.class, friendsDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(AddNewFriends.class, addNewFriendsDao);
        registerDao(BlackUser.class, blackUserDao);
        registerDao(ImSetting.class, imSettingDao);
        registerDao(LocalContact.class, localContactDao);
        registerDao(ImPic.class, imPicDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(ImCollectList.class, imCollectListDao);
        registerDao(ImCollectMsgs.class, imCollectMsgsDao);
        registerDao(City.class, cityDao);
    }
    
    /**
     * Only empties the per-DAO entity caches; no database rows are touched, and objects loaded
     * afterwards are read fresh from the database rather than returned from the cache.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        imGroupDaoConfig.clearIdentityScope();
        imGroupUnDaoDaoConfig.clearIdentityScope();
        friendsDaoConfig.clearIdentityScope();
        groupMemberDaoConfig.clearIdentityScope();
        addNewFriendsDaoConfig.clearIdentityScope();
        blackUserDaoConfig.clearIdentityScope();
        imSettingDaoConfig.clearIdentityScope();
        localContactDaoConfig.clearIdentityScope();
        imPicDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        imCollectListDaoConfig.clearIdentityScope();
        imCollectMsgsDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so every call gives the same instance
     * for this session.
     */
    public CityDao getCityDao() {
        return cityDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ImGroupDao getImGroupDao() {
        return imGroupDao;
    }

    public ImGroupUnDaoDao getImGroupUnDaoDao() {
        return imGroupUnDaoDao;
    }

    public FriendsDao getFriendsDao() {
        return friendsDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public AddNewFriendsDao getAddNewFriendsDao() {
        return addNewFriendsDao;
    }

    public BlackUserDao getBlackUserDao() {
        return blackUserDao;
    }

    public ImSettingDao getImSettingDao() {
        return imSettingDao;
    }

    public LocalContactDao getLocalContactDao() {
        return localContactDao;
    }

    public ImPicDao getImPicDao() {
        return imPicDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public ImCollectListDao getImCollectListDao() {
        return imCollectListDao;
    }

    public ImCollectMsgsDao getImCollectMsgsDao() {
        return imCollectMsgsDao;
    }

}
