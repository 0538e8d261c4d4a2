/*
 * Fetches pickup-point data for Since by forwarding its five arguments, in order, to
 * MallRepository.getZiTi together with the event object that getData exposes.
 */
package com.shop.app.mall.since.viewmodel;

import android.app.Application;

import common.app.base.model.EventData;

import shop.mall.app.mvvm.model.data.repository.MallRepository;
import app.viewmodel.account.EventLiveData;

import app.core2.base.viewmodel.BaseViewModel;

public class SinceModel extends BaseViewModel {
    public EventLiveData<EventData> event = new EventLiveData<>();

    public SinceModel(Application application) {
        super(application);
    }

    public EventLiveData<EventData> getData(){
        return event;
    }


    /**
     * Results arrive only through event; Since ignores events unless they carry the "ziti_info"
     * tag.
     */
    public void getZiTi(String address_id, String product_ext_id, String num, String sname_user_id, String sname_user_name_id){
        MallRepository.getInstance().getZiTi(address_id, product_ext_id, num, sname_user_id, sname_user_name_id, event);
    }
}
