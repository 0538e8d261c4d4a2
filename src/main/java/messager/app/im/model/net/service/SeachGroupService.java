/*
 * Retrofit interface that posts a form-encoded request to "group/groupList", sending each map
 * entry as a form field, and returns the group list wrapped in a Result.
 */
package messager.app.im.model.net.service;

import common.app.base.model.http.bean.Result;
import common.app.im.model.entity.ImGroup;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SeachGroupService {

    @FormUrlEncoded
    @POST("group/groupList")
    Observable<Result<List<ImGroup>>> searchGroupOnLine(@FieldMap Map<String,Object> map);
}
