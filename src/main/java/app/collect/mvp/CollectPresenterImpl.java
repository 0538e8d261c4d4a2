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

}
