/*
 * State observer bound to a presenter; each of the three callbacks ignores the state and only
 * dereferences the presenter, so a null presenter makes any callback throw NullPointerException.
 */
package unnamed;

public final class StateListener implements StateObserver<State> {
    public final Presenter
        presenter;

    public StateListener(
            Presenter presenter) {

        this.presenter =
                presenter;
    }

    @Override
    public final void onAttached(final State state) {

        this.presenter
                .getClass();
    }

    @Override
    public final void onDetached(
            final State state) {


        this.presenter.getClass();
    }

    @Override
    public final void onUpdated(
            final State state) {



        this.presenter
                .getClass();
    }
}
