/*
 * Thin wrapper over the city table's DAO, which each instance fetches once from DBHelper. It
 * deletes all rows, bulk-inserts in one transaction, and looks up a city code by name prefix.
 */
package common.app.mall.db;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.CityDao;

import java.util.List;

/**
 * 本地城市表的读写（greenDAO 的 CityDao）。
 */
public class CityImpl {

    private final CityDao dao = DBHelper.getInstance().getCityDao();

    public void delAll() {
        dao.deleteAll();
    }

    public void insertCityList(List<City> list) {
        dao.insertInTx(list);
    }

    /**
     * 按名称找市级地区的 code；名称可以不带“市”等后缀（如“杭州”找到“杭州市”），找不到返回 ""
     */
    public String getCityCode(String name) {
        List<City> cities = dao.queryBuilder()
                .where(CityDao.Properties.Type.eq("city"), CityDao.Properties.Name.like(name + "%"))
                .list();
        // When several names share the prefix, the first row of the query wins, and no order is
        // set here.
        return cities.isEmpty() || cities.get(0).getCode() == null ? "" : cities.get(0).getCode();
    }
}
