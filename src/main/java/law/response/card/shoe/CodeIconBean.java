/*
 * Plain holder for an image, a name and a code, all public strings.
 */
package law.response.card.shoe;

public class CodeIconBean {
    public String image;
    public String name;
    public String code;

}
