/*
 * Keeps two pairs in step: the bank and card lists from the view model, and adapters holding their
 * display strings in the same order, so a row position maps straight back to a Bank or Card.
 * onResume requests both lists. Every view model reply arrives in onEvent, which routes on
 * item.title, refills a list and its adapter, and reloads the cards after any other successful
 * action. Adding, setting a default and deleting only send requests; the screen changes when the
 * reloaded card list comes back.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.my.wallet.viewmodel.BankViewModel;
import com.app.pojo.Bank;
import com.youlaishop.app.R;

import app.core2.widget.toast.ToastUtils;
import app.viewmodel.paging.PageItem;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.BankCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡（“我的”页工具菜单 bank），在 BankViewModel 上：列出可绑定的银行和已绑定的卡，添加一张卡，
 * 点一张卡设为默认，长按删除。
 */
public class BindBank extends BaseActivity<BankViewModel> {
    /**
     * This list is replaced, not changed in place, when getBankList arrives. addCard reads it by
     * spinner position, so it must keep the same order as bankAdapter.
     */
    public List<Bank> banks = new ArrayList<>();
    /**
     * This list is replaced on each card-list reply and indexed by ListView row in both click
     * handlers; it lines up with cardAdapter because both are filled in the same loop.
     */
    public List<BankCard.Card> cards = new ArrayList<>();
    public ArrayAdapter<String> bankAdapter;
    public ArrayAdapter<String> cardAdapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_bank;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        bankAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, new ArrayList<>());
        ((Spinner) findViewById(R.id.bank)).setAdapter(bankAdapter);
        cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView cardList = findViewById(R.id.card_list);
        cardList.setAdapter(cardAdapter);
        // A tap asks to make the tapped card the default, passing its server id and its row
        // position.
        cardList.setOnItemClickListener((parent, view, position, id) ->
                getViewModel().setDefaultBankCard(cards.get(position).id, position, true));
        // Returning true consumes the long press, so the tap handler does not also run and set
        // that card as default.
        cardList.setOnItemLongClickListener((parent, view, position, id) -> {
            getViewModel().delBankCard(cards.get(position).id, position, true);
            return true;
        });
        findViewById(R.id.add).setOnClickListener(v -> addCard());
        getViewModel().getData().observe(this, this::onEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume, so cards changed on another screen appear on
        // return.
        getViewModel().getBankList(false);
        getViewModel().getBankCardList(false);
    }

    public final void addCard() {
        int position = ((Spinner) findViewById(R.id.bank)).getSelectedItemPosition();
        // The spinner reports -1 (INVALID_POSITION) when it has no entries, for example before the
        // bank list loads; the bounds check then drops the tap without sending anything.
        if (position < 0 || position >= banks.size()) {
            return;
        }
        BankCard.Card card = new BankCard.Card();
        card.bank_id = banks.get(position).id;
        // Fields are trimmed but not checked here. Empty strings are sent as they are, and a reply
        // whose code is not 1 is shown as a toast in onEvent.
        card.card_no = ((EditText) findViewById(R.id.card_no)).getText().toString().trim();
        card.truename = ((EditText) findViewById(R.id.truename)).getText().toString().trim();
        card.branch = ((EditText) findViewById(R.id.branch)).getText().toString().trim();
        getViewModel().addBankCard(card, true);
    }

    @SuppressWarnings("unchecked")
    public final void onEvent(PageItem item) {
        // A failed reply shows its message and returns, so a failed load leaves the previous lists
        // on screen.
        if (item.code != 1) {
            ToastUtils.show(item.message);
            return;
        }
        switch (item.title) {
            case "getBankList":
                banks = (List<Bank>) item.data;
                bankAdapter.clear();
                for (Bank bank : banks) bankAdapter.add(bank.name);
                break;
            case "getBankCardList":
                BankCard bankCard = (BankCard) item.data;
                // A null card list becomes an empty one, so the clear-and-refill still runs and an
                // account with no cards shows an empty list.
                cards = bankCard.list == null ? new ArrayList<>() : bankCard.list;
                cardAdapter.clear();
                for (BankCard.Card card : cards) {
                    // Each row reads bank name, a space and the card number; the default label is
                    // appended only when is_default equals the string "1".
                    cardAdapter.add(card.bank_name + " " + card.card_no + ("1".equals(card.is_default) ? getString(R.string.bank_default) : ""));
                }
                break;
            // Any other successful title, such as the reply to an add, a set-default or a delete,
            // leads to a card reload.
            default:
                // 在观察者里再发的事件会被 PageLiveData 吞掉，所以下一帧再刷新卡列表
                findViewById(R.id.card_list).post(() -> getViewModel().getBankCardList(false));
        }
    }
}
