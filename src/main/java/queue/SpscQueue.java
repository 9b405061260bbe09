/*
 * Queue over a ring buffer whose indices are long fields, read and written through Unsafe at fixed
 * offsets. A null slot means free: offer fails while its slot is still occupied, and poll empties
 * a slot before advancing. Index stores are ordered writes, so the slot write is published before
 * the index, and index reads are volatile. There is no compare-and-set, so at most one thread may
 * offer and at most one may poll at a time.
 */
package queue;

@rx.internal.util.n_2
public final class SpscQueue<E> extends EnterMainJoinPoint<E> {
   public SpscQueue(int capacity) {
      super(capacity);
   }

   private long loadConsumerIndex() {
      return OnResumeClosure.UNSAFE.getLongVolatile(this, SearchAspectInvoker.CONSUMER_INDEX_OFFSET);
   }

   private long loadProducerIndex() {
      return OnResumeClosure.UNSAFE.getLongVolatile(this, ResizeVerifyAction.PRODUCER_INDEX_OFFSET);
   }

   @Override
   public boolean isEmpty() {
      // Equal indices mean every offered element has been consumed.
      return this.loadProducerIndex() == this.loadConsumerIndex();
   }

   @Override
   public boolean offer(E value) {
      if (value == null) {
         throw new NullPointerException("null elements not allowed");
      } else {
         E[] lb = this.buffer;
         long i = this.producerCache;
         long offset = this.calcOffset(i);
         // A non-null slot means the consumer has not freed it yet, so the queue is full and
         // nothing is written.
         if (this.readElement(lb, offset) != null) {
            return false;
         } else {
            this.writeElement(lb, offset, value);
            this.setProducerIndex(i + 1L);
            return true;
         }
      }
   }

   @Override
   public E peek() {
      return this.elementAt(this.calcOffset(this.consumerCache));
   }

   @Override
   public E poll() {
      long index = this.consumerCache;
      long offset = this.calcOffset(index);
      E[] lb = this.buffer;
      E e = this.readElement(lb, offset);
      if (e == null) {
         return null;
      } else {
         // Nulling the slot before advancing the index frees it for the producer's next pass.
         this.writeElement(lb, offset, null);
         this.setConsumerIndex(index + 1L);
         return e;
      }
   }

   public final void setConsumerIndex(long soref) {
      OnResumeClosure.UNSAFE.putOrderedLong(this, SearchAspectInvoker.CONSUMER_INDEX_OFFSET, soref);
   }

   @Override
   public int size() {
      long before = this.loadConsumerIndex();

      // Re-read until the consumer index is stable around the producer index read.
      while(true) {
         long currentProducerIndex = this.loadProducerIndex();
         long after = this.loadConsumerIndex();
         if (before == after) {
            // With the consumer index stable at 5 and the producer index at 8, the size is 3.
            return (int)(currentProducerIndex - after);
         }

         before = after;
      }
   }

   public final void setProducerIndex(long soref) {
      OnResumeClosure.UNSAFE.putOrderedLong(this, ResizeVerifyAction.PRODUCER_INDEX_OFFSET, soref);
   }
}
