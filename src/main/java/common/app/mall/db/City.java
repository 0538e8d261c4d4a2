/*
 * Region record that serves both as a greenDAO row and as a Parcelable passed between screens. The
 * seven column fields are written to the parcel in a fixed order, and the Parcel constructor reads
 * them back in that same order. getChild creates the child list lazily, so callers can add
 * children without a null check.
 */
package common.app.mall.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区（省、市、区县、乡镇），本地城市表 CITY 的一行（greenDAO，见 CityDao）。
 * 服务器返回的地区树里每一级带下级列表 child；入库时按级展开，type 记级别，
 * sortLetters 是名称拼音首字母（A-Z 或 #），parent_code 是上级地区的 code。
 */
public class City implements Parcelable {

    /**
     * Database row key, a Long so it can be null before insert, when greenDAO assigns it.
     */
    private Long dbId;
    private String id;
    private String name;
    private String code;
    private String parent_code;
    private String type;
    private String sortLetters;
    /**
     * Tree link only. It is missing from the seven-argument constructor and from the parcel, so a
     * City rebuilt either way has no children.
     */
    private List<City> child;

    public City() {
    }

    /**
     * Leaves every other field null.
     */
    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Full-column constructor in column order, without the child list.
     */
    public City(Long dbId, String id, String name, String code, String parent_code, String type, String sortLetters) {
        this.dbId = dbId;
        this.id = id;
        this.name = name;
        this.code = code;
        this.parent_code = parent_code;
        this.type = type;
        this.sortLetters = sortLetters;
    }

    protected City(Parcel in) {
        // readValue pairs with writeValue so a null dbId survives. The strings follow in the exact
        // order writeToParcel wrote them, and reordering one side without the other scrambles the
        // fields.
        dbId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        code = in.readString();
        parent_code = in.readString();
        type = in.readString();
        sortLetters = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dbId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(parent_code);
        dest.writeString(type);
        dest.writeString(sortLetters);
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * 下级地区，没有时为空列表
     */
    public List<City> getChild() {
        // Created on first access and stored, so children added to the returned list stay on this
        // City.
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }

    /**
     * Takes the given list as is. A null here is replaced by a new empty list on the next
     * getChild.
     */
    public void setChild(List<City> child) {
        this.child = child;
    }
}
