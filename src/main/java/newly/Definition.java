/*
 * A chained definition exposing its class, hooks and next link.
 */
package newly;

import minute.Hook;

public interface Definition {
    Definition next() ;
    Class<?> type() ;
    Hook[] hooks();
}
