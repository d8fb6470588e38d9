/*
 * Computes two kinds of focus moves between items that report screen rectangles. For forward and
 * backward moves, findInOrder sorts the items from an ItemSource by ReadingOrderComparator and
 * steps through the list with getNext or getPrevious. For the four arrow directions, findNearest
 * scans every item and keeps the best one by isBetterCandidate. isBetterCandidate first asks
 * whether the item lies in the direction, then whether it overlaps the source's beam, and last
 * compares weighted distance scores. Every arrow helper throws IllegalArgumentException for any
 * direction other than 17, 33, 66 or 130.
 */
package criticism;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Utility helpers for spatial navigation (D-pad focus movement).
 *
 * Directions are the View focus values: 17 left, 33 up, 66 right, 130 down,
 * 1 backward and 2 forward.
 */
public class FocusNavigation {

    /**
     * Generic item source for navigation algorithms.
     */
    public interface ItemSource<T, V> {
        /**
         * Number of items in source; findInOrder and findNearest call itemAt for each index from 0
         * up to this count minus one.
         */
        int count(T source);

        V itemAt(T source, int index);
    }

    /**
     * Provides focus bounds for an item.
     */
    public interface BoundsProvider<T> {
        /**
         * Fills outRect with the item's bounds; callers pass in a reused Rect rather than getting
         * a new one back.
         */
        void getBounds(T item, Rect outRect);
    }

    /**
     * Comparator that orders items by their top, left, bottom and right edges;
     * the horizontal order is reversed when rtl is set.
     */
    public static class ReadingOrderComparator<T> implements Comparator<T> {
        /**
         * When true, a smaller left or right edge sorts later, so items further right come first
         * within a row.
         */
        public final boolean rtl;
        public final BoundsProvider<T> bounds;
        /**
         * firstRect and secondRect are reused by every compare call, so one comparator instance
         * must not serve two sorts running at once.
         */
        public final Rect firstRect = new Rect();
        public final Rect secondRect = new Rect();

        public ReadingOrderComparator(boolean rtl, BoundsProvider<T> bounds) {
            this.rtl = rtl;
            this.bounds = bounds;
        }

        @Override
        public int compare(T first, T second) {
            // Keys are checked in order: top, left, bottom, right; the first edge that differs
            // decides the result.
            Rect a = firstRect;
            Rect b = secondRect;
            bounds.getBounds(first, a);
            bounds.getBounds(second, b);
            if (a.top < b.top) {
                return -1;
            } else if (a.top > b.top) {
                return 1;
            } else if (a.left < b.left) {
                return rtl ? 1 : -1;
            } else if (a.left > b.left) {
                return rtl ? -1 : 1;
            } else if (a.bottom < b.bottom) {
                return -1;
            } else if (a.bottom > b.bottom) {
                return 1;
            } else if (a.right < b.right) {
                return rtl ? 1 : -1;
            } else if (a.right <= b.right) {
                return 0;
            } else {
                return rtl ? -1 : 1;
            }
        }
    }

    public static <T> T getPrevious(T current, ArrayList<T> sorted, boolean wrap) {
        int size = sorted.size();
        // A null current gives start = size, so the last item is returned. A current that is not
        // in the list gives indexOf = -1 and previous = -2, which falls through to the wrap case.
        int start = current == null ? size : sorted.indexOf(current);
        int previous = start - 1;
        if (previous >= 0) {
            return sorted.get(previous);
        }
        // At the first item, wrap returns the last item; without wrap, or with an empty list, the
        // result is null.
        return !wrap || size <= 0 ? null : sorted.get(size - 1);
    }

    public static <T> T getNext(T current, ArrayList<T> sorted, boolean wrap) {
        int size = sorted.size();
        // lastIndexOf means that with duplicates the step goes from the last copy. A null current,
        // or one not in the list, gives start -1, so the first item is returned.
        int start = current == null ? -1 : sorted.lastIndexOf(current);
        int next = start + 1;
        if (next < size) {
            return sorted.get(next);
        }
        // Past the last item, wrap returns the first item; otherwise, or on an empty list, the
        // result is null.
        return !wrap || size <= 0 ? null : sorted.get(0);
    }

    /**
     * Sorts a fresh copy of the items on each call. Direction 1 steps backward and 2 steps
     * forward; any other value throws after the sort has run.
     */
    public static <L, T> T findInOrder(L root, ItemSource<L, T> source, BoundsProvider<T> bounds, T current, int direction, boolean rtl, boolean wrap) {
        int count = source.count(root);
        ArrayList<T> sorted = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            sorted.add(source.itemAt(root, i));
        }
        Collections.sort(sorted, new ReadingOrderComparator<>(rtl, bounds));
        if (direction != 1) {
            if (direction == 2) {
                return FocusNavigation.getNext(current, sorted, wrap);
            }
            throw new IllegalArgumentException("direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD}.");
        }
        return FocusNavigation.getPrevious(current, sorted, wrap);
    }

    /**
     * True when other lies wholly past the source's edge in that direction. For example, for down
     * (130) with source.bottom 100 and other.top 100, the result is true.
     */
    public static boolean isBehind(int direction, Rect source, Rect other) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    return source.bottom <= other.top;
                }
                return source.right <= other.left;
            }
            return source.top >= other.bottom;
        }
        return source.left >= other.right;
    }

    /**
     * Up and down test for horizontal overlap. Left (17) and right (66) both fall through to the
     * vertical overlap test at the end. Touching edges count as overlap.
     */
    public static boolean isAligned(int direction, Rect source, Rect other) {
        if (direction != 17) {
            if (direction == 33) {
                return other.right >= source.left && other.left <= source.right;
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return other.right >= source.left && other.left <= source.right;
            }
        }
        return other.bottom >= source.top && other.top <= source.bottom;
    }

    public static <L, T> T findNearest(L source, ItemSource<L, T> callback, BoundsProvider<T> bounds, T current, Rect sourceRect, int direction) {
        // Seeds the best rectangle with a copy of the source moved one full size plus one pixel
        // backwards. For example, for right with source left 100 and right 150, it becomes 49 to
        // 99, which is not in the direction, so the first real candidate in the direction beats
        // it.
        Rect origin = new Rect(sourceRect);
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    origin.offset(0, -(sourceRect.height() + 1));
                } else {
                    origin.offset(-(sourceRect.width() + 1), 0);
                }
            } else {
                origin.offset(0, sourceRect.height() + 1);
            }
        } else {
            origin.offset(sourceRect.width() + 1, 0);
        }
        T best = null;
        int count = callback.count(source);
        Rect candidateRect = new Rect();
        for (int i = 0; i < count; i++) {
            T item = callback.itemAt(source, i);
            // Skips the focused item by reference identity, not equals.
            if (item == current) {
                continue;
            }
            bounds.getBounds(item, candidateRect);
            if (isBetterCandidate(direction, sourceRect, candidateRect, origin)) {
                // The winner becomes the rectangle that later candidates must beat, so the result
                // is the best item across the whole scan. It stays null if no item lies in the
                // direction.
                origin.set(candidateRect);
                best = item;
            }
        }
        return best;
    }

    public static boolean isBetterCandidate(int direction, Rect sourceRect, Rect candidateA, Rect candidateB) {
        // An item that is not in the direction never wins. Any item in the direction wins over a
        // current best that is not.
        boolean inDirectionA = isInDirection(sourceRect, candidateA, direction);
        if (!inDirectionA) {
            return false;
        }
        boolean inDirectionB = isInDirection(sourceRect, candidateB, direction);
        if (!inDirectionB) {
            return true;
        }
        if (isPreferredOver(direction, sourceRect, candidateA, candidateB)) {
            return true;
        }
        // Only if neither item is preferred by beam alignment does the lower score decide; an
        // equal score keeps the current best.
        return !isPreferredOver(direction, sourceRect, candidateB, candidateA)
                && score(beamDistance(direction, sourceRect, candidateA), perpendicularDistance(direction, sourceRect, candidateA))
                < score(beamDistance(direction, sourceRect, candidateB), perpendicularDistance(direction, sourceRect, candidateB));
    }

    public static int score(int primary, int secondary) {
        // Weights the distance along the direction 13 times in squared terms. For example, beam 10
        // and perpendicular 20 give 1300 + 400 = 1700, which loses to beam 0 and perpendicular 40
        // at 1600.
        return primary * 13 * primary + secondary * secondary;
    }

    public static boolean isPreferredOver(int direction, Rect source, Rect candidate, Rect otherCandidate) {
        boolean alignedCandidate = isAligned(direction, source, candidate);
        boolean alignedOther = isAligned(direction, source, otherCandidate);
        if (!alignedOther && alignedCandidate) {
            // An aligned candidate is preferred over an unaligned one in these cases: the other is
            // not wholly past the source, the move is horizontal, or the candidate's beam distance
            // is less than the other's side distance.
            return !isBehind(direction, source, otherCandidate) || direction == 17 || direction == 66 || beamDistance(direction, source, candidate) < sideDistance(direction, source, otherCandidate);
        } else {
            return false;
        }
    }

    public static int perpendicularDistance(int direction, Rect source, Rect candidate) {
        if (direction != 17) {
            if (direction == 33) {
                // Distance between the horizontal centres; integer halving truncates odd widths.
                return Math.abs(source.left + source.width() / 2 - (candidate.left + candidate.width() / 2));
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return Math.abs(source.left + source.width() / 2 - (candidate.left + candidate.width() / 2));
            }
        }
        // Left and right compare vertical centres instead.
        return Math.abs(source.top + source.height() / 2 - (candidate.top + candidate.height() / 2));
    }

    public static int beamDistance(int direction, Rect source, Rect candidate) {
        // Clamped at 0, so a candidate that overlaps the source along the move counts as touching.
        return Math.max(0, beamGap(direction, source, candidate));
    }

    public static int beamGap(int direction, Rect source, Rect candidate) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    // For down, the gap from the source's bottom to the candidate's top; for
                    // example, 200 - 150 = 50.
                    return candidate.top - source.bottom;
                }
                return candidate.left - source.right;
            }
            return source.top - candidate.bottom;
        }
        return source.left - candidate.right;
    }

    public static int sideDistance(int direction, Rect source, Rect candidate) {
        // Clamped at 1, so the comparison against beamDistance always has a positive bound.
        return Math.max(1, sideGap(direction, source, candidate));
    }

    public static int sideGap(int direction, Rect source, Rect candidate) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    // Measured between matching edges, the far edge in the direction of the move,
                    // unlike beamGap, which uses opposite edges.
                    return candidate.bottom - source.bottom;
                }
                return candidate.right - source.right;
            }
            return source.top - candidate.top;
        }
        return source.left - candidate.left;
    }

    public static boolean isInDirection(Rect source, Rect candidate, int direction) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    // For down, the candidate's top must be below the source's top, or at or below
                    // its bottom, and its bottom must lie strictly below the source's bottom.
                    return (source.top < candidate.top || source.bottom <= candidate.top) && source.bottom < candidate.bottom;
                }
                return (source.left < candidate.left || source.right <= candidate.left) && source.right < candidate.right;
            }
            return (source.bottom > candidate.bottom || source.top >= candidate.bottom) && source.top > candidate.top;
        }
        return (source.right > candidate.right || source.left >= candidate.right) && source.left > candidate.left;
    }
}
