/*
 * Wraps three freight-template endpoints on one HttpDataRepositoryBase. Each result reaches the
 * screen through its own MutableLiveData.
 */
package merchant.shop.base.module.ui.viewmodel.logistics;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;

import app.core2.base.viewmodel.BaseViewModel;

import java.util.Map;

/**
 * 运费模板：loadList 按页取模板（失败时 listData 为 null），loadDetail 取一个模板交给 detailData，
 * deleteItem 删除一个模板，成功时 deleteResult 为 true。失败时提示服务器的说明。
 */
public class LogisticsCostViewModel extends BaseViewModel {
    public MutableLiveData<PageData<LogisticsCostListBean>> listData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    public MutableLiveData<LogisticsCostListBean> detailData = new MutableLiveData<>();
    public HttpDataRepositoryBase api = new HttpDataRepositoryBase();

    public LogisticsCostViewModel(Application application) {
        super(application);
    }

    public void loadList(Map<String, String> params) {
        api.toRequestApi("supply/freight/Lists", params, new ApiNetResponse<PageData<LogisticsCostListBean>>(this, true) {
            @Override
            public void onSuccess(PageData<LogisticsCostListBean> data) {
                listData.setValue(data);
            }

            @Override
            public void onFaile(String msg, PageData<LogisticsCostListBean> data, Throwable error) {
                // super runs first, so the base failure handling still happens before the null is
                // published.
                super.onFaile(msg, data, error);
                // Publishing null on both failure and error means list observers hear about every
                // outcome, with null meaning no page.
                listData.setValue(null);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                listData.setValue(null);
            }
        });
    }

    public void loadDetail(Map<String, String> params) {
        api.toRequestApi("supply/freight/Info", params, new ApiNetResponse<LogisticsCostListBean>(this, true) {
            @Override
            public void onSuccess(LogisticsCostListBean data) {
                // Only success updates detailData. On failure it keeps its previous value.
                detailData.setValue(data);
            }
        });
    }

    public void deleteItem(Map<String, String> params) {
        api.toRequestApi("supply/freight/Delete", params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // The response body is ignored. deleteResult is only ever set to true, never
                // false.
                deleteResult.setValue(true);
            }
        });
    }
}
