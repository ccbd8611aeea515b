// Stand-in for the app's backend: the bank hook for card payments (refuses unless a test installs another).
package server;

/**
 * Stand-in for the app's backend: the bank (a billing service) that card payments and
 * password-free charges go to. No bank can be reached here, so the default one refuses every
 * charge and orders stay unpaid. Only Java code (a test) may install another one, through
 * {@link Backend#setBank(Bank)}; there is no HTTP path for it.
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

    /** The default: no bank is reachable, so nothing is ever charged. */
    Bank REFUSING = new Bank() {
        @Override
        public String charge(String userNo, String orderId, String cardType, int cents) {
            return "Payment not approved: the bank service is not available";
        }
    };
}
