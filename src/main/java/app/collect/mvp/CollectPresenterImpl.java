package app.collect.mvp;

public class CollectPresenterImpl implements CollectView {



    public CollectPresenter presenter;

    /**
     * Registers this instance through bind() as soon as it is constructed.
     */
    public CollectPresenterImpl(CollectPresenter view) {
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
