package rbo.emamhasan.ir;

/**
 * A module that aval and search name as a field type only. Its own code is not part of this source.
 */
public class matn2 {
}
