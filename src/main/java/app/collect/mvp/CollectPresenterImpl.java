package app.collect.mvp;

public class CollectPresenterImpl implements CollectPresenter {



    public CollectView presenter;

    /**
     * Registers this instance through bind() as soon as it is constructed.
     */
    public CollectPresenterImpl(CollectView view) {
        this.presenter = view;
        view.bind(this);
    }


    @Override
    public void unsubscribe() {


    }
    @Override
    public void subscribe() {

    }

    /**
     * The history screen binds no list and its view contract has nothing to show, so there is
     * nothing to load yet.
     */
    @Override
    public void loadData() {
    }

}
