/*
 * Marks RefreshComponents used as footers; it adds no methods of its own.
 */
package name;

public interface FooterComponent extends RefreshComponent {
}
