/*
 * Runs one payment or alias-registration flow as a state machine whose platform side (busy and
 * retry indicators, messages, redirect display, headers, logging) is supplied by subclasses
 * through the abstract hooks. start() creates a PaymentClient session and queues the authorization
 * task on a private single-thread executor, so steps run one at a time in submission order. The
 * private steps (card alias, alias status, completion, authorization) report progress through
 * setBusy and setRetrying. Each step ends by moving to COMPLETED or ERROR, notifying the
 * PaymentCallback listeners and shutting the executor down. Transitions that can race with
 * cancel() are checked under synchronized(this), and package-private pass-throughs expose these
 * steps and fields within the package.
 */
package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

/**
 * Three public constructors choose the flow: a payment with a list of methods, a payment with one
 * method, or an alias request; each path ends by running init, directly or through
 * validatePayment.
 */
public abstract class PaymentProcess {

    /**
     * Always reached through setProcessing, which catches and logs anything this throws, so a
     * failing implementation cannot abort a payment step.
     */
    protected abstract void setBusy(boolean busy);
    /**
     * Reached through handleRetry; receives true after network failures in certificate, card
     * alias, alias status and completion steps, and false after a network failure in authorize.
     */
    protected abstract void setRetrying(boolean retrying);

    protected abstract void onStatus(String message);
    protected abstract void onMessage(String message);
    /**
     * Gets the redirect form URL and body plus the method code and identifier; code 0 and a null
     * name are passed when no payment method is set, and any exception thrown here sends the
     * process to ERROR.
     */
    protected abstract void onResponse(String url, byte[] body, int methodType, String methodName);
    protected abstract String getReturnUrl();

    /**
     * Called by cancel only while the process is marked authorized; exceptions are logged and
     * swallowed.
     */
    protected abstract void onCancelled();

    protected abstract String getPlatformInfo();
    protected abstract String getMerchantKey();

    /**
     * Its result is stored by init as transactionId, which only getTransactionIdOf reads.
     */
    protected abstract String getLanguage();
    protected abstract Map<String, String> getHeaders();

    protected abstract void stopLoading();

    protected abstract boolean isLiveMode();
    protected abstract void clearState();

    protected abstract void notifyUpdated();

    protected abstract void logInfo(String message);
    protected abstract void logError(String message, Throwable error);

    /**
     * The executor and listener list are created before validation so they exist even for the
     * fields later steps touch; a null collection leaves paymentMethods null and paymentMethod
     * stays unset in this path.
     */
    public PaymentProcess(Payment payment, Collection<PaymentMethod> paymentMethods) throws IllegalArgumentException {

        executor = Executors.newSingleThreadExecutor();
        listeners = new CopyOnWriteArrayList<>();

        validatePayment(payment);

        if (paymentMethods != null) {

            this.paymentMethods = new ArrayList<>();

            for (PaymentMethod method : paymentMethods) {
                // Stores the result of clone() for each element rather than the caller's objects.
                this.paymentMethods.add(method.clone());
            }
        }
    }

    /**
     * Three branches: a credit card registers directly; a single MELRIVEL method uses its own
     * flow; anything else builds a zero-amount Payment from the request so the normal option path
     * can run.
     */
    public PaymentProcess(AliasRequest alias) {

        executor = Executors.newSingleThreadExecutor();
        listeners = new CopyOnWriteArrayList<>();

        aliasRequest = alias;

        PaymentMethodCreditCard card = alias.getCreditCard();

        if (card != null) {

            paymentMethod = card;

            // The CVV is checked only when the request asks for card validation.
            if (alias.isCardValidation()) {
                card.validateCvv();
            }

            // The card branch calls init directly, so no Payment is built and payment stays null.
            init(alias.getMerchantId());

        } else {

            paymentMethods = alias.getPaymentMethods();

            // The MELRIVEL flow needs exactly one method of that type; zero, several, or one
            // method of another type fall through to the payment-building branch.
            if (paymentMethods != null && paymentMethods.size() == 1) {

                paymentMethod = paymentMethods.iterator().next();

                PaymentMethodType type = paymentMethod.getType();

                if (type == PaymentMethodType.MELRIVEL) {
                    melrivelFlow = true;
                    init(alias.getMerchantId());
                }
            }

            if (!melrivelFlow) {

                Map<String, String> map = alias.getParameters();

                String referenceId;

                // The reference id comes from the parameters under key s[16] when present;
                // otherwise it is a random non-negative int below Integer.MAX_VALUE, e.g. nextInt
                // giving 4711 yields "4711".
                if (map != null && map.containsKey(s[16])) {
                    referenceId = map.get(s[16]);
                } else {
                    referenceId = Integer.toString(new Random().nextInt(Integer.MAX_VALUE));
                }

                // Amount 0 passes validatePayment because aliasRequest was assigned above, which
                // disables its positive-amount check.
                Payment payment = new Payment(alias.getMerchantId(), referenceId, alias.getCurrencyCode(), 0, null, alias.getParameters());
                validatePayment(payment);
            }

            // Options exist here in both branches because init ran either directly or through
            // validatePayment.
            getPaymentOptions().setRecurringPayment(true);
        }
    }

    /**
     * Read only by createSession, so it takes effect only when set before start().
     */
    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public PaymentOptions getPaymentOptions() {
        return options;
    }

    public PaymentProcessState getState() {
        return state;
    }

    /**
     * Allowed only before start; afterwards it throws.
     */
    public void setRecurring(boolean recurring)
            throws IllegalStateException {
        if (state != PaymentProcessState.NOT_STARTED) throw new IllegalStateException(s[17]);
        this.recurring = recurring;
    }

    /**
     * Check and transition happen under the lock so two concurrent calls cannot both start; the
     * later one throws. The session is created and listeners notified outside the lock, and the
     * task is kept so resume can queue it again.
     */
    public void start()
            throws IllegalStateException {

        synchronized (this) {

            if (state != PaymentProcessState.NOT_STARTED) throw new IllegalStateException(s[4]);

            logInfo(s[6] + s[5] + getPlatformInfo());
            state = PaymentProcessState.STARTED;
        }

        session = createSession();
        notifyListeners();

        task = new AuthorizeTask(this);
        executor.execute(task);
    }

    /**
     * Rotates the session URL, then re-queues the stored task matching the state: the
     * authorization task for STARTED, the completion task for IN_COMPLETION; every other state
     * throws with the state appended.
     */
    protected void resume()
            throws IllegalStateException {

        session.rotateUrl();

        if (state == PaymentProcessState.STARTED) {
            executor.execute(task);
        } else if (state == PaymentProcessState.IN_COMPLETION) {
            executor.execute(completionTask);
        } else {
            throw new IllegalStateException(s[23] + state);
        }
    }

    /**
     * Clears the busy indicator before queueing a BeforeCompletionTask.
     */
    protected void restart() {
        setBusy(false);
        runAliasTask();
    }

    public void addListener(PaymentCallback paymentCallback) {
        listeners.add(paymentCallback);
    }

    public void removeListener(PaymentCallback paymentCallback) {
        listeners.remove(paymentCallback);
    }

    /**
     * Returns true when pinning is off or the certificate was installed. A network failure reports
     * a retry with timeout true and returns false; an SSL failure moves the process to ERROR and
     * returns false.
     */
    protected boolean checkCertificatePinning() {
        try {
            if (options.isCertificatePinning()) {
                setProcessing(true);
                session.installCertificate();
                setProcessing(false);
            }

            return true;
        } catch (NetworkException e) {
            setProcessing(false);
            handleRetry(true);
            return false;
        } catch (SSLException e) {
            setProcessing(false);
            handleError(e);
            return false;
        }
    }

    /**
     * NOT_STARTED throws, while CANCELED, ERROR and COMPLETED return quietly so repeated calls are
     * harmless. The lock makes this transition atomic with the CANCELED checks in completeWithCard
     * and authorize.
     */
    public void cancel()
            throws IllegalStateException {

        synchronized (this) {
            if (state == PaymentProcessState.NOT_STARTED) throw new IllegalStateException(s[15]);
            if (state == PaymentProcessState.CANCELED) return;
            if (state == PaymentProcessState.ERROR) return;
            if (state == PaymentProcessState.COMPLETED) return;

            state = PaymentProcessState.CANCELED;
        }

        // authorized is set when startWithAlias produced a redirect form, so onCancelled runs only
        // once such a form may have been shown.
        if (authorized) {
            notifyCancelled();
        }

        setProcessing(false);
        clearState();
        notifyUpdated();
        notifyListeners();

        // shutdownNow interrupts a running step and drops queued ones; afterwards the executor
        // accepts no new tasks.
        executor.shutdownNow();
    }

    /**
     * Valid only in BEFORE_COMPLETION; the completion task is stored so resume can re-queue it.
     */
    public void complete()
            throws IllegalStateException {
        if (state != PaymentProcessState.BEFORE_COMPLETION) throw new IllegalStateException(s[1]);
        runCompletion();
    }

    /**
     * The alias is handed out only after the process reached COMPLETED.
     */
    public AliasPaymentMethod getAliasPaymentMethod()
            throws IllegalStateException {

        if (state != PaymentProcessState.COMPLETED) throw new IllegalStateException(s[10]);

        return aliasPaymentMethod;
    }

    public String getAuthorizationId() {
        return authorizationId;
    }

    /**
     * The stored error is readable only in ERROR state.
     */
    public Exception getError()
            throws IllegalStateException {

        if (state != PaymentProcessState.ERROR) throw new IllegalStateException(s[13]);

        return error;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Outside the MELRIVEL flow the payment and authorization id are first sent asynchronously
     * through the session; a null error is treated as a cancellation, anything else as a failure.
     */
    protected void handleFailure(Exception error) {

        setBusy(false);

        if (!melrivelFlow) {
            session.sendAsync(payment, authorizationId);
        }

        if (error == null) {
            cancel();
        } else {
            handleError(error);
        }
    }

    /**
     * Only the MELRIVEL identifier is accepted and starts a StartTask; any other identifier throws
     * with the identifier appended.
     */
    protected void selectMethod(String method) {

        authorized = false;
        clearState();

        PaymentMethodType type = PaymentMethodType.fromIdentifier(method);

        if (type == PaymentMethodType.MELRIVEL) {
            runSelectedMethod();
        } else {
            throw new IllegalArgumentException(s[22] + method);
        }
    }

    /**
     * Merges the returned parameters, then builds paymentMethod from the returned alias data
     * unless it already is an AliasPaymentMethod, and queues BeforeCompletionTask.
     */
    protected void initialize(String authorizationId, String methodCode, String alias, String aliasDetails, Integer month, Integer year, String cvv, Map<String, String> parameters) {

        authorized = false;
        this.parameters.putAll(parameters);

        // An already known authorization id is kept; the argument is used only when none is set.
        if (this.authorizationId == null) {
            this.authorizationId = authorizationId;
        }

        if (!(paymentMethod instanceof AliasPaymentMethod)) {

            PaymentMethodType type = PaymentMethodType.fromIdentifier(methodCode);

            // When the code maps to no type, paymentMethod is left unchanged.
            if (type != null) {

                // Branch order decides the class: REKA with an alias wins first, then any type
                // with alias and month becomes a credit-card alias. So PFCARD with alias, details
                // and month 12 becomes AliasPaymentMethodCreditCard, not the PostFinance alias; a
                // null cvv becomes "".
                if (type == PaymentMethodType.REKA && alias != null) {
                    paymentMethod = new AliasPaymentMethodReka(alias, aliasDetails, month, year);
                } else if (alias != null && month != null) {
                    paymentMethod = new AliasPaymentMethodCreditCard(type, alias, aliasDetails, month, year,
                            cvv == null ? "" : cvv);
                } else if (type == PaymentMethodType.PFCARD && alias != null && aliasDetails != null) {
                    paymentMethod = new AliasPaymentMethodPostFinanceCard(alias, aliasDetails);
                } else if (type == PaymentMethodType.ELV && alias != null) {
                    paymentMethod = new AliasPaymentMethodELV(alias);
                } else if (alias != null) {
                    paymentMethod = new AliasPaymentMethod(type, alias);
                } else {
                    paymentMethod = new PaymentMethod(type);
                }
            }
        }

        runAliasTask();
    }

    /**
     * A network error while the process is still active queues a RecoveryTask; in ERROR, CANCELED
     * or COMPLETED it is only logged. Other errors go to handleError, which throws for checked
     * exceptions other than BusinessException and SSLException.
     */
    protected void handleFailureWithParams(Exception error, Map<String, String> params) throws IllegalArgumentException {

        authorized = false;
        parameters.putAll(params);

        if (error instanceof NetworkException) {

            if (state != PaymentProcessState.ERROR &&
                    state != PaymentProcessState.CANCELED &&
                    state != PaymentProcessState.COMPLETED) {

                executor.execute(new RecoveryTask(this));
                return;
            }

            logError(s[3] + state + s[2], error);
            return;
        }

        handleError(error);
    }

    /**
     * Delegates to XmlCodec.escape.
     */
    protected String encode(String value) {
        return XmlCodec.escape(value);
    }

    protected Exception createBusinessException(int code, PaymentMethodType type) {
        return new BusinessException(s[14], code, type);
    }

    /**
     * Delegates to PaymentClient.parseCode.
     */
    protected Integer parseFee(String fee) {
        return PaymentClient.parseCode(fee);
    }

    /**
     * Combines the subclass headers, the merchant id stored by init, the sandbox flag and live
     * mode, and sets the return URL as the client's custom URL.
     */
    protected PaymentClient createSession() {
        PaymentClient client = new PaymentClient(getHeaders(), merchantId, sandbox, isLiveMode());
        client.setCustomUrl(getReturnUrl());
        return client;
    }

    protected String getProcessorId() {
        return s[12];
    }

    protected String getTitle() {
        return s[0];
    }

    protected String getDescription() {
        return s[18];
    }

    protected Exception createError(String message) {
        return new NetworkException(message);
    }

    /**
     * Message table built once at class load and read by index; it holds 24 entries.
     */
    private static final String[] s = loadStrings();

    /**
     * Volatile so task threads and callers see transitions; compound check-and-set steps are done
     * under synchronized(this).
     */
    private volatile PaymentProcessState state;
    private PaymentClient session;
    private Payment payment;
    private String merchantId;
    private PaymentOptions options;

    private volatile AliasPaymentMethod aliasPaymentMethod;
    private PaymentMethod paymentMethod;
    private Collection<PaymentMethod> paymentMethods;
    private AliasRequest aliasRequest;

    /**
     * Both tasks are kept so resume can re-queue the step that matches the current state.
     */
    private Runnable task;
    private Runnable completionTask;

    private String transactionId;
    private volatile String authorizationId;
    private Map<String, String> parameters;
    /**
     * Decides whether cancel calls onCancelled; cleared by selectMethod, initialize and
     * handleFailureWithParams, set by startWithAlias.
     */
    private volatile boolean authorized;
    private boolean sandbox;

    /**
     * Copy-on-write lets listeners be added or removed from any thread while notifyListeners
     * iterates.
     */
    private CopyOnWriteArrayList<PaymentCallback> listeners;
    private volatile Exception error;
    /**
     * Single thread, so steps never overlap; it is shut down on every terminal transition.
     */
    private ExecutorService executor;

    private boolean melrivelFlow;
    private boolean recurring;

    /**
     * Shields cancel from exceptions thrown by the subclass hook.
     */
    private void notifyCancelled() {

        try {
            onCancelled();
        } catch (Exception e) {
            logError(s[11], e);
        }
    }

    /**
     * Resets to NOT_STARTED with fresh options and an empty parameter map.
     */
    private void init(String merchantId) {

        state = PaymentProcessState.NOT_STARTED;
        transactionId = getLanguage();
        options = new PaymentOptions();

        this.merchantId = merchantId;

        parameters = new HashMap<>();
    }

    private void runSelectedMethod() {

        task = new StartTask(this);
        executor.execute(task);
    }

    private void runCompletion() {

        completionTask = new InCompletionTask(this);
        executor.execute(completionTask);
    }

    private void runAliasTask() {

        executor.execute(new BeforeCompletionTask(this));
    }

    /**
     * Null is always rejected; a non-positive amount is rejected only when no alias request is
     * set, e.g. amount 0 with aliasRequest null throws. A clone of the payment is stored after
     * init.
     */
    private void validatePayment(Payment payment) {

        if (payment == null) throw new IllegalArgumentException(s[20]);
        if (aliasRequest == null && payment.getAmount() <= 0) throw new IllegalArgumentException(s[19]);

        init(payment.getMerchantId());

        this.payment = payment.clone();
    }

    /**
     * Requests an alias for the card number, converts the card to that alias and continues with
     * startWithAlias on the same thread. Business and runtime failures go to ERROR; network
     * failures report a retry with timeout true.
     */
    private void startWithCard(final Payment payment, final PaymentMethodCreditCard card) {

        try {

            setProcessing(true);

            aliasPaymentMethod = card.toAlias(session.requestCardAlias(card.getCardNumber()));

            // The cast assumes toAlias returned a credit-card alias; otherwise the
            // ClassCastException is caught as a RuntimeException and the process goes to ERROR.
            startWithAlias(payment, (AliasPaymentMethodCreditCard) aliasPaymentMethod);

        } catch (BusinessException e) {
            setProcessing(false);
            handleError(e);
        } catch (NetworkException e) {
            setProcessing(false);
            handleRetry(true);
        } catch (RuntimeException e) {
            setProcessing(false);
            handleError(e);
        }
    }

    private void startWithAlias(final Payment payment, final AliasPaymentMethodCreditCard alias) {

        try {

            setProcessing(true);

            // The status response supplies the authorization id and whether a redirect is needed.
            AliasResponse response = session.requestStatus(alias.getAlias(), payment.getCurrencyCode());

            authorizationId = response.getAuthorizationId();

            // With a redirect, the form is built, the process marked authorized and the form
            // handed to onResponse; without one, BeforeCompletionTask is queued.
            if (response.isRedirectRequired()) {

                FormBody body = session.buildCardRequest(payment, alias, authorizationId);

                authorized = true;
                handleResult(body);

            } else {
                runAliasTask();
            }

        } catch (BusinessException e) {
            setProcessing(false);
            handleError(e);
        } catch (NetworkException e) {
            setProcessing(false);
            handleRetry(true);
        } catch (RuntimeException e) {
            setProcessing(false);
            handleError(e);
        }
    }

    /**
     * Registers the alias-request card: with validation the full card is sent, otherwise only an
     * alias for the number is requested. The process passes through IN_COMPLETION to COMPLETED,
     * notifying listeners at each step.
     */
    private void completeWithCard() {

        try {

            setProcessing(true);

            PaymentMethodCreditCard card = aliasRequest.getCreditCard();

            AliasParams response;

            if (aliasRequest.isCardValidation()) {
                response = session.sendCardRequest(card);
            } else {
                response = session.requestCardAlias(card.getCardNumber());
            }

            // A cancel that arrived during the network call wins: the response is dropped and no
            // transition happens.
            synchronized (this) {
                if (state == PaymentProcessState.CANCELED) return;
                state = PaymentProcessState.IN_COMPLETION;
            }
            notifyListeners();

            setProcessing(false);
            clearState();
            notifyUpdated();

            aliasPaymentMethod = card.toAlias(response);

            state = PaymentProcessState.COMPLETED;
            notifyListeners();

            executor.shutdownNow();

        } catch (BusinessException e) {
            setProcessing(false);
            handleError(e);
        } catch (NetworkException e) {
            setProcessing(false);
            handleRetry(true);
        } catch (RuntimeException e) {
            setProcessing(false);
            handleError(e);
        }
    }

    /**
     * Resolves the final alias from one of three sources (an existing alias, the alias request, or
     * the payment-options response), then moves to COMPLETED unless cancelled.
     */
    private void authorize() {

        try {

            setProcessing(true);

            TransactionResult response;

            if (aliasPaymentMethod != null) {

                if (aliasPaymentMethod instanceof AliasPaymentMethodCreditCard) {

                    // A CVV is sent only when paymentMethod is a separate object from the alias,
                    // which then must be a PaymentMethodCreditCard; when both are the same object,
                    // null is passed.
                    String cvv = (paymentMethod == aliasPaymentMethod)? null :
                            ((PaymentMethodCreditCard) paymentMethod).getStringCVV();

                    response = session.sendAliasPayment(options, authorizationId, payment, aliasPaymentMethod, cvv);
                } else {
                    response = session.sendAliasPayment(options, authorizationId, payment, aliasPaymentMethod, null);
                }

                // The response message becomes the authorization id only when none was known.
                if (authorizationId == null) {
                    authorizationId = response.getMessage();
                }

                parameters.putAll(response.getParameters());
            } else if (aliasRequest != null) {

                // The MELRIVEL flow asks the server to update the alias; otherwise the stored
                // paymentMethod is cast and used as the alias.
                if (melrivelFlow) {
                    AliasUpdateResult result = session.requestAliasUpdate(aliasRequest, authorizationId);
                    aliasPaymentMethod = new AliasPaymentMethod(PaymentMethodType.MELRIVEL, result.getAlias());
                } else {
                    aliasPaymentMethod = (AliasPaymentMethod) paymentMethod;
                }
            } else if (!options.isAliasRequestSkipped()) {

                response = session.sendPaymentOptions(options, payment.getRefno(),
                        authorizationId, payment.parameters());

                parameters.putAll(response.getParameters());

                if (paymentMethod instanceof AliasPaymentMethodCreditCard) {
                    aliasPaymentMethod = (AliasPaymentMethodCreditCard) paymentMethod;
                } else if (paymentMethod instanceof AliasPaymentMethodReka) {
                    aliasPaymentMethod = (AliasPaymentMethodReka) paymentMethod;
                } else {

                    String transactionId = response.getTransactionId();

                    // Without a transaction id no alias is created here, leaving the fallback
                    // below.
                    if (transactionId != null) {

                        if (paymentMethod.getType() == PaymentMethodType.PAYPAL) {
                            aliasPaymentMethod = new AliasPaymentMethod(PaymentMethodType.PAYPAL,
                                    response.getTransactionId());
                        } else if (paymentMethod.getType() == PaymentMethodType.PFCARD) {
                            aliasPaymentMethod = new AliasPaymentMethodPostFinanceCard(response.getTransactionId(),
                                    response.getRedirectUrl());
                        } else if (paymentMethod.getType() == PaymentMethodType.ELV) {
                            aliasPaymentMethod = new AliasPaymentMethodELV(response.getTransactionId());
                        } else {
                            aliasPaymentMethod = new AliasPaymentMethod(paymentMethod.getType(),
                                    response.getTransactionId());
                        }
                    }
                }
            }

            // Fallback for when no alias was produced but the selected method is itself an alias.
            if (aliasPaymentMethod == null && paymentMethod instanceof AliasPaymentMethod) {
                aliasPaymentMethod = (AliasPaymentMethod) paymentMethod;
            }

            setProcessing(false);
            notifyUpdated();

            // Same cancel check as in completeWithCard, so a cancelled process is never reported
            // as completed.
            synchronized (this) {
                if (state == PaymentProcessState.CANCELED) return;
                state = PaymentProcessState.COMPLETED;
            }
            notifyListeners();

            executor.shutdownNow();

        } catch (BusinessException e) {
            setProcessing(false);
            handleError(e);
        } catch (NetworkException e) {
            setProcessing(false);
            // Unlike the other steps, authorize reports its network retry with timeout false.
            handleRetry(false);
        } catch (RuntimeException e) {
            setProcessing(false);
            handleError(e);
        }
    }

    /**
     * Any exception from onResponse, including a missing body or URL, sends the process to ERROR.
     */
    private void handleResult(FormBody body) {

        try {

            int methodType = 0;
            String methodName = null;

            if (paymentMethod != null) {
                methodType = paymentMethod.getType().getCode();
                methodName = paymentMethod.getType().getIdentifier();
            }

            onResponse(body.getUrl(), body.getBody(), methodType, methodName);

        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Wraps setBusy so indicator failures are only logged.
     */
    private void setProcessing(boolean value) {

        try {
            setBusy(value);
        } catch (Exception e) {
            logError(s[11], e);
        }
    }

    /**
     * Wraps setRetrying so indicator failures are only logged.
     */
    private void handleRetry(boolean timeout) {

        try {
            setRetrying(timeout);
        } catch (Exception e) {
            logError(s[11], e);
        }
    }

    /**
     * Accepts BusinessException, RuntimeException and SSLException; anything else throws
     * IllegalArgumentException. A business error is tagged with the payment method's type, taken
     * from paymentMethod first, else from the alias.
     */
    private void handleError(Exception e) throws IllegalArgumentException {

        if (!(e instanceof BusinessException || e instanceof RuntimeException ||
                e instanceof SSLException)) {
            throw new IllegalArgumentException(s[7]);
        }

        if (e instanceof BusinessException) {

            PaymentMethodType methodType = null;

            if (paymentMethod != null) {
                methodType = paymentMethod.getType();
            } else if (aliasPaymentMethod != null) {
                methodType = aliasPaymentMethod.getType();
            }

            ((BusinessException) e).setPaymentMethodType(methodType);
        }

        boolean processed = false;

        synchronized (this) {

            if (state != PaymentProcessState.ERROR &&
                    state != PaymentProcessState.CANCELED &&
                    state != PaymentProcessState.COMPLETED) {

                // Only the first error in a non-terminal state is kept. A NullPointerException is
                // wrapped as a TechnicalException with it as cause, while a TechnicalException is
                // stored unchanged.
                if (e instanceof RuntimeException && !(e instanceof TechnicalException)) {
                    error = new TechnicalException(s[8], e);
                } else {
                    error = e;
                }

                state = PaymentProcessState.ERROR;
                processed = true;
            } else {
                logError(s[9] + state + s[2], e);
            }
        }

        // Indicator, state clearing and listener calls run outside the lock.
        if (processed) {

            setProcessing(false);
            clearState();
            notifyUpdated();
            notifyListeners();

            executor.shutdownNow();
        }
    }

    /**
     * Listeners run synchronously on the calling thread; one that throws stops the remaining ones
     * and the exception reaches the caller.
     */
    private void notifyListeners() {

        for (PaymentCallback listener : listeners) {
            listener.onStateChanged(this);
        }
    }

    /**
     * Rejects a null method, validates a card's CVV, and stores a clone so the caller's object is
     * not used afterwards.
     */
    public PaymentProcess(Payment payment, PaymentMethod paymentMethod) throws IllegalArgumentException {

        executor = Executors.newSingleThreadExecutor();
        listeners = new CopyOnWriteArrayList<>();

        validatePayment(payment);

        if (paymentMethod == null) throw new IllegalArgumentException(s[21]);

        if (paymentMethod instanceof PaymentMethodCreditCard) {
            ((PaymentMethodCreditCard) paymentMethod).validateCvv();
        }

        this.paymentMethod = paymentMethod.clone();
    }

    /**
     * Package-private pass-throughs expose the private steps and fields within the package.
     */
    void startCardFor(Payment payment, PaymentMethodCreditCard card) {
        this.startWithCard(payment, card);
    }

    AliasRequest getAliasRequest() {
        return this.aliasRequest;
    }

    PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    Payment getPayment() {
        return this.payment;
    }

    PaymentProcessState getStateOf() {
        return this.state;
    }

    PaymentOptions getOptions() {
        return this.options;
    }

    String getTransactionIdOf() {
        return this.transactionId;
    }

    void retryOn(boolean timeout) {
        this.handleRetry(timeout);
    }

    void notifyListenersOn() {
        this.notifyListeners();
    }

    Collection getPaymentMethods() {
        return this.paymentMethods;
    }

    PaymentClient getSession() {
        return this.session;
    }

    void completeOn() {
        this.runCompletion();
    }

    void handleTransactionOn(FormBody body) {
        this.handleResult(body);
    }

    /**
     * Setters here return the value they stored.
     */
    boolean setAuthorized(boolean authorized) {
        this.authorized = authorized;
        return authorized;
    }

    void completeWithCardOn() {
        this.completeWithCard();
    }

    AliasPaymentMethod getAliasPaymentMethodOf() {
        return this.aliasPaymentMethod;
    }

    boolean isMelrivelFlow() {
        return this.melrivelFlow;
    }

    boolean isRecurring() {
        return this.recurring;
    }

    boolean setMelrivelFlow(boolean melrivelFlow) {
        this.melrivelFlow = melrivelFlow;
        return melrivelFlow;
    }

    void authorizeOn() {
        this.authorize();
    }

    void runSelected() {
        this.runSelectedMethod();
    }

    /**
     * Writes the state directly, without the lock or the transition checks the public methods use.
     */
    PaymentProcessState setState(PaymentProcessState state) {
        this.state = state;
        return state;
    }

    String setAuthorizationId(String authorizationId) {
        this.authorizationId = authorizationId;
        return authorizationId;
    }

    void runAliasOn() {
        this.runAliasTask();
    }

    void setProcessingOn(boolean value) {
        this.setProcessing(value);
    }

    void startAliasOn(Payment payment, AliasPaymentMethodCreditCard alias) {
        this.startWithAlias(payment, alias);
    }

    void handleErrorOn(Exception e) throws IllegalArgumentException {
        this.handleError(e);
    }

    AliasPaymentMethod setAliasPaymentMethod(AliasPaymentMethod aliasPaymentMethod) {
        this.aliasPaymentMethod = aliasPaymentMethod;
        return aliasPaymentMethod;
    }

    /**
     * Builds all 24 table entries, each through decode.
     */
    private static String[] loadStrings() {

        return new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    // Each character is XORed with a repeating five-value key.
    private static String decode(String value) {

        char[] chars = value.toCharArray();
        int index = 0;

        // The guard keeps the loop from running on empty input; the key repeats every five
        // positions.
        if (chars.length > 0) do {
            int key;

            switch (index % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 21;
                    break;
            }

            // The key is chosen by index % 5, e.g. index 7 gives 7 % 5 = 2 and key 31; applying
            // the same XOR twice restores the character.
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);

        // intern returns the canonical pooled instance of the result.
        return new String(chars).intern();
    }
}
