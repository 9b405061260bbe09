/*
 * Maps both ways between types: convert turns D into P, reverse P into D.
 */
package convert;

public interface BidirectionalConverter<P, D> {
    D reverse(P p);

    P convert(D d);
}
