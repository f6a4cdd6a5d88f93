package unnamed;

/**
 * a dialog that its buttons' listeners can close.
 */
public interface Cancelable {

    void cancel();

    interface ClickListener {
        /**
         * Receives the dialog, so the listener decides whether to close it.
         */
        void onClick(Cancelable cancelable);
    }
}
