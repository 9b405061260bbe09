package subscriber;

import rx.internal.util.SubscriptionList;

public abstract class BaseSubscriber<T> implements ValueObserver<T>, Subscription {

    public final SubscriptionList subscriptions;
    public final BaseSubscriber<?> parent;
    public Producer producer;
    /**
     * Stays NOT_SET until request runs before a producer exists; setProducer reads it to decide
     * what demand to forward.
     */
    public long requested = NOT_SET; // default to not set

    public BaseSubscriber() {
        this(null, false);
    }

    public BaseSubscriber(BaseSubscriber<?> parent) {
        this(parent, true);
    }

    /**
     * shareSubscriptions 为 true 且 parent 不为空时，与 parent 共用同一组订阅.
     */
    public BaseSubscriber(BaseSubscriber<?> parent, boolean shareSubscriptions) {
        this.parent = parent;
        // When shared, unsubscribing either subscriber affects both, since both delegate to the
        // same subscriptions object.
        this.subscriptions = (shareSubscriptions
                && parent != null) ? parent.subscriptions : new SubscriptionList();

    }

    // represents requested not set
    // 表示该值未被设置
    public static final long NOT_SET = Long.MIN_VALUE;

    /**
     * 增加新的订阅
     * @param s
     */
    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * 请求n个item；已设置{@link #setProducer}时直接交给producer，否则先累计到requested.
     * @param n the request amount 请求n个
     */
    public final void request(long n) {
        //如果n小于0抛出异常
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        Producer producerToRequestFrom;
        // Zero is accepted; it is accumulated or forwarded like any other count.
        synchronized (this) {
            if (producer != null) {
                // 如果producer存在则代理request请求
                producerToRequestFrom = producer;
            } else {
                // 否则还没有Producer，那就加n个数
                addToRequested(n);
                return;
            }
        }
        // 一旦设置了producer，就不再需要requested部分，直接call producerToRequestFrom.request()
        //否则会出现中不必要的并发。
        producerToRequestFrom.request(n);
    }

    // 增加请求的数量
    public final void addToRequested(long n) {
        // 如果订阅的未设置，则设置为n
        if (requested == NOT_SET) {
            // NOT_SET is replaced rather than added to, because Long.MIN_VALUE plus n would give a
            // wrong negative count. This method takes no lock itself; request calls it under this
            // object's lock.
            requested = n;
        } else {
            // 否则
            final long total = requested + n;
            // 如果溢出（对于long，大于Long的最大值-》Long.MAX_VALUE，因为无法全部处理过来
            if (total < 0) {
                // 请求最大数值
                requested = Long.MAX_VALUE;
            } else {
                // Example: 5 already requested plus 3 gives 8; Long.MAX_VALUE plus 1 wraps
                // negative and is capped above.
                requested = total;
            }
        }
    }

    /**
     * 设置producer，并把已累计的请求交给它
     *
     * @param p The producer that allow this observable to obtain the data to process.
     */
    public void setProducer(Producer p) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            // Reading requested and storing p in one locked step means a concurrent request is
            // either counted in toRequest or sent straight to p, never lost.
            toRequest = requested;
            producer = p;
            if (parent != null && toRequest == NOT_SET) {
                // Only a subscriber that never requested defers to its parent. Its own producer is
                // still set to p.
                passToSubscriber = true;
            }
        }

        // do after releasing lock
        if (passToSubscriber) {
            // 尚未请求过且有parent时，交给parent设置producer
            parent.setProducer(p);
        } else {
            // 如果未设置请求数量（NOT_SET）
            if (toRequest == NOT_SET) {
                //那么生产者要生产Long.MAX_VALUE个item
                p.request(Long.MAX_VALUE);
            } else {
                //否则请求已累计的toRequest个
                p.request(toRequest);
            }
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }


    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * 在订阅Observable之前调用(（initializing）初始化).
     * <p/>
     * 默认实现未执行任何操作。
     */
    public void onStart() {
        //默认不执行任何操作
    }

}
