package com.shop.app.mall.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.youlaishop.app.R;

import common.app.ActivityRouter;

/**
 * 购物车页（放在 ContentActivity 里打开）。购物车的数据和结算不在本期：页面只有标题和返回，
 * 提示购物车为空。
 */
public class ShoppingCartFragment extends Fragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, ShoppingCartFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        view.findViewById(R.id.cart_back).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
