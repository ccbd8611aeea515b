// Stand-in for the app's backend: the bank hook for card payments and card binding (refuses unless a test installs another).
package server;

/**
 * Stand-in for the app's backend: the bank (a billing service) that card payments,
 * password-free charges and card bindings go to. No bank can be reached here, so the default one
 * refuses every charge and binding: orders stay unpaid and no payment method gets bound. Only
 * Java code (a test) may install another one, through {@link Backend#setBank(Bank)}; there is no
 * HTTP path for it.
 */
public interface Bank {

    /**
     * Asked once per charge.
     *
     * @param userNo   the passenger's user number
     * @param orderId  the order being paid
     * @param cardType the bound payment method ("1" credit card, "2" ICBC withhold, "3" TFB wallet)
     * @param cents    the amount to charge, in cents
     * @return null when the charge is approved, otherwise the refusal message shown to the user
     */
    String charge(String userNo, String orderId, String cardType, int cents);

    /**
     * Asked when a payment method is to be bound: a credit card submitted on the binding page, a
     * TFB wallet contract the wallet app has signed (checked when the app queries the contract), or
     * an ICBC withholding agreement signed in the bank's SDK (checked when the app queries it).
     *
     * @param userNo    the passenger's user number
     * @param cardType  "1" credit card, "2" ICBC withhold, "3" TFB wallet
     * @param reference the card number, the pre-contract id of the wallet contract, or the agreement number
     * @return null when the binding is approved, otherwise the refusal
     */
    default String bind(String userNo, String cardType, String reference) {
        return "Binding not approved: the bank service is not available";
    }

    /** The default: no bank is reachable, so nothing is ever charged or bound. */
    Bank REFUSING = new Bank() {
        @Override
        public String charge(String userNo, String orderId, String cardType, int cents) {
            return "Payment not approved: the bank service is not available";
        }
    };
}
