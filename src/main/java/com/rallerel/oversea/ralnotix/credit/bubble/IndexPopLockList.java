/*
 * Keeps IndexPopLock nodes in a doubly linked list rooted at head, supporting appending, searching
 * by key, starting a lock and removing by reference or key. Each wrapped method builds an AspectJ
 * join point from a static part made at class load and packs {this, arguments, joinPoint} into an
 * array. It then hands a task holding that array to LibTryCatchRuntimeAspect, and the task calls
 * the matching static body such as startByLock or removeLock. Walks over the list recurse through
 * these wrappers, so every step of a search, append, start or removal by key passes through the
 * aspect again.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import d80.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

public class IndexPopLockList {

    /**
     * One static part per wrapped method. Each describes that method's signature and is reused by
     * every join point the method builds.
     */
    public static JoinPoint.StaticPart addStaticPart;
    public static JoinPoint.StaticPart addStartByStaticPart;
    public static JoinPoint.StaticPart removeLevelStaticPart;
    public static JoinPoint.StaticPart removeStartByStaticPart;
    public static JoinPoint.StaticPart removeLockStaticPart;
    public static JoinPoint.StaticPart getLockStarByStaticPart;
    public static JoinPoint.StaticPart startStaticPart;
    public static JoinPoint.StaticPart startLevelStaticPart;
    public static JoinPoint.StaticPart nextStartByStaticPart;

    /**
     * First node, or null when the list is empty. Nodes reach each other through their next and
     * previous lock links.
     */
    public IndexPopLock head;

    static {
        // Runs at class load so the static parts exist before any wrapper builds a join point.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each signature gives modifier bits (1 public, 2 private), name, declaring type,
        // colon-separated parameter types and names in matching order, exception types, and return
        // type.
        JoinPointFactory factory = new JoinPointFactory("IndexPopLockList.java", IndexPopLockList.class);
        addStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "add", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock", "selectPopLock", "", "void"), 25);
        addStartByStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "addStartBy", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock:com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock",
                "indexLock:addLock", "", "void"), 40);
        removeLevelStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "remove", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList", "java.lang.String",
                "level", "", "void"), 56);
        removeStartByStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "removeStartBy", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock:java.lang.String", "indexLock:level", "",
                "void"), 76);
        removeLockStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "remove", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock", "selectPopLock", "", "void"), 107);
        getLockStarByStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getLockStarBy", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock:java.lang.String", "indexLock:level", "",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock"), 141);
        startStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "start", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList", "", "", "",
                "boolean"), 155);
        startLevelStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "start", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList", "java.lang.String",
                "level", "", "boolean"), 170);
        nextStartByStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "nextStartBy", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLockList",
                "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock", "indexLock", "", "boolean"), 190);
    }

    public void insertHead(IndexPopLock lock) {
        // Requires a non-empty list. On an empty list the lock is ignored, so the first node must
        // enter through a path that sets head, such as addLock.
        if (head == null || lock == null) {
            return;
        }
        // The new lock points forward to the old head before head moves, so the old head stays
        // reachable.
        lock.setNextLock(head);
        head.setPreviousLock(lock);
        head = lock;
    }

    public void insertAfterHead(IndexPopLock lock) {
        if (head == null || lock == null) {
            return;
        }
        // The old second node is saved first because setting head's next overwrites it. Example: A
        // then B, inserting L, gives A, L, B.
        IndexPopLock nextLock = head.getNextLock();
        head.setNextLock(lock);
        lock.setPreviousLock(head);
        if (nextLock != null) {
            lock.setNextLock(nextLock);
            nextLock.setPreviousLock(lock);
        }
    }

    // Each wrapped method runs its static body through the try-catch aspect.
    @WithTryCatchRuntime
    public void add(IndexPopLock selectPopLock) throws Throwable {
        // The join point records this as both the executing object and the target, plus the
        // argument, for the aspect to see.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addStaticPart, this, this, selectPopLock);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, selectPopLock, joinPoint};
        aspect.excuteWithTryCatch(new AddLockTask(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void addStartBy(IndexPopLock finalIndexLock, IndexPopLock selectPopLock) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addStartByStaticPart, this, this, finalIndexLock, selectPopLock);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, finalIndexLock, selectPopLock, joinPoint};
        aspect.excuteWithTryCatch(new AddStartByTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Appends at the tail. A null lock is ignored, an empty list takes the lock as head, and
     * otherwise the walk starts at head via addStartBy. No check is made for a lock already in the
     * list.
     */
    public static final void addLock(IndexPopLockList linkList, IndexPopLock selectPopLock, JoinPoint joinPoint) throws Throwable {
        if (selectPopLock == null) {
            return;
        }
        if (linkList.head == null) {
            linkList.head = selectPopLock;
            return;
        }
        linkList.addStartBy(linkList.head, selectPopLock);
    }

    /**
     * Recurses forward through addStartBy until it reaches the node with no next. Example: for A,
     * B and new C, A has next B, so the walk moves on, B's next is null, and C is linked after B.
     */
    public final static void linkStartBy(IndexPopLockList linkList, IndexPopLock finalIndexLock, IndexPopLock selectPopLock, JoinPoint joinPoint) throws Throwable {
        if (finalIndexLock == null || selectPopLock == null) {
            return;
        }
        if (finalIndexLock.getNextLock() == null) {
            finalIndexLock.setNextLock(selectPopLock);
            selectPopLock.setPreviousLock(finalIndexLock);
            return;
        }
        linkList.addStartBy(finalIndexLock.getNextLock(), selectPopLock);
    }

    /**
     * Only drops the head reference. The nodes keep their next and previous links to one another.
     */
    public void clear() {
        head = null;
    }

    /**
     * Linear search from head. Returns null when the list is empty or no lock matches.
     */
    public IndexPopLock findLock(String key) throws Throwable {
        return getLockStarBy(head, key);
    }

    @WithTryCatchRuntime
    private IndexPopLock getLockStarBy(IndexPopLock lock, String key) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getLockStarByStaticPart, this, this, lock, key);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, lock, key, joinPoint};
        // The aspect's Object result is the lock returned by findLockStarBy, cast back here.
        return (IndexPopLock) aspect.excuteWithTryCatch(new FindLockTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the first lock, from the given one forward, for which matchesKey is true. Later
     * locks with the same key are never reached.
     */
    public static final IndexPopLock findLockStarBy(IndexPopLockList linkList, IndexPopLock lock, String key, JoinPoint joinPoint) throws Throwable {
        if (lock == null) {
            return null;
        }
        if (lock.matchesKey(key)) {
            return lock;
        }
        // Each step recurses through the wrapper, so a long list adds one aspect call and one
        // stack frame per node.
        return linkList.getLockStarBy(lock.getNextLock(), key);
    }

    @WithTryCatchRuntime
    private boolean nextStartBy(IndexPopLock lock) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(nextStartByStaticPart, this, this, lock);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, lock, joinPoint};
        // ArgConverter.booleanValue turns the boxed result from LockStartTask back into a boolean.
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new LockStartTask(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Starts the first available lock from head, skipping unavailable ones. Returns false when
     * none is available or the list is empty.
     */
    public boolean next() throws Throwable {
        return nextStartBy(head);
    }

    /**
     * Example: with A unavailable and B available, A is skipped and B.forceStart() decides the
     * result. Past the tail the answer is false. Availability is checked with isAvailable, but the
     * chosen lock is started with forceStart, not start.
     */
    public static final boolean startByLock(IndexPopLockList linkList, IndexPopLock lock, JoinPoint joinPoint) throws Throwable {
        if (lock == null) {
            return false;
        }
        if (lock.isAvailable()) {
            return lock.forceStart();
        }
        return linkList.nextStartBy(lock.getNextLock());
    }

    /**
     * Starts the first lock whose key matches level with forceStart, without checking isAvailable.
     * Returns false if no lock matches.
     */
    public static final boolean startLevel(IndexPopLockList linkList, String level, JoinPoint joinPoint) throws Throwable {
        IndexPopLock lock = linkList.findLock(level);
        if (lock != null) {
            return lock.forceStart();
        }
        return false;
    }

    /**
     * On an empty list head is null and removeLock returns at once.
     */
    public void removeHead() throws Throwable {
        remove(head);
    }

    @WithTryCatchRuntime
    public void remove(IndexPopLock lock) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeLockStaticPart, this, this, lock);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, lock, joinPoint};
        aspect.excuteWithTryCatch(new RemoveLockTask(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void remove(String level) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeLevelStaticPart, this, this, level);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, level, joinPoint};
        aspect.excuteWithTryCatch(new RemoveLevelTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Head is handled here because only this branch moves head. From the second node on,
     * removeStartBy walks forward. Only the first match is removed, and nothing changes if no key
     * matches.
     */
    public final static void removeLevel(IndexPopLockList linkList, String level, JoinPoint joinPoint) throws Throwable {
        if (linkList.head == null) {
            return;
        }
        if (linkList.head.matchesKey(level)) {
            IndexPopLock nextLock = linkList.head.getNextLock();
            if (nextLock != null) {
                nextLock.setPreviousLock(null);
            }
            // Clearing the old head's next keeps it from pointing back into the list after
            // removal.
            linkList.head.setNextLock(null);
            linkList.head = nextLock;
        } else {
            linkList.removeStartBy(linkList.head.getNextLock(), level);
        }
    }

    @WithTryCatchRuntime
    private void removeStartBy(IndexPopLock finalIndexLock, String level) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeStartByStaticPart, this, this, finalIndexLock, level);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, finalIndexLock, level, joinPoint};
        aspect.excuteWithTryCatch(new RemoveStartByTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlinks the first matching lock by joining its neighbours to each other, then clears its own
     * links. Example: A, B, C with B matching becomes A, C. Reached from removeLevel, the walk
     * starts after head, so head is never the node unlinked here.
     */
    public static final void removeLevelStartBy(IndexPopLockList linkList, IndexPopLock finalIndexLock, String level, JoinPoint joinPoint) throws Throwable {
        if (finalIndexLock == null) {
            return;
        }
        if (finalIndexLock.matchesKey(level)) {
            IndexPopLock finalNextLock = finalIndexLock.getNextLock();
            IndexPopLock finalPreviousLock = finalIndexLock.getPreviousLock();
            if (finalNextLock != null) {
                finalNextLock.setPreviousLock(finalIndexLock.getPreviousLock());
            }
            if (finalPreviousLock != null) {
                finalPreviousLock.setNextLock(finalNextLock);
            }
            finalIndexLock.setNextLock(null);
            finalIndexLock.setPreviousLock(null);
            return;
        }
        linkList.removeStartBy(finalIndexLock.getNextLock(), level);
    }

    /**
     * Looks only at head. Unlike next(), it does not move on to later locks, and it calls start
     * rather than forceStart.
     */
    public static final boolean startHead(IndexPopLockList linkList, JoinPoint joinPoint) throws Throwable {
        if (linkList.head == null) {
            return false;
        }
        if (linkList.head.isAvailable()) {
            return linkList.head.start();
        }
        return false;
    }

    @WithTryCatchRuntime
    public boolean start() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new HeadStartTask(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean start(String level) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startLevelStaticPart, this, this, level);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, level, joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new LevelStartTask(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Relinks using the lock's own previous and next pointers, without checking that the lock
     * belongs to this list. Null list or null lock returns at once.
     */
    public static final void removeLock(IndexPopLockList linkList, IndexPopLock lock, JoinPoint joinPoint) {
        if (linkList.head == null || lock == null) {
            return;
        }
        // Identity comparison, so a different object with the same key is not treated as head.
        if (linkList.head == lock) {
            IndexPopLock nextLock = linkList.head.getNextLock();
            if (nextLock != null) {
                nextLock.setPreviousLock(null);
            }
            linkList.head.setNextLock(null);
            linkList.head = nextLock;
        } else {
            if (lock.getPreviousLock() != null) {
                lock.getPreviousLock().setNextLock(lock.getNextLock());
            }
            if (lock.getNextLock() != null) {
                lock.getNextLock().setPreviousLock(lock.getPreviousLock());
            }
            // Both links are cleared so the detached lock no longer refers to its old neighbours.
            lock.setPreviousLock(null);
            lock.setNextLock(null);
        }

    }
}
