package effective.key.introduce;

/** The base of plain records such as among.collapse.wise.BankAccountInfo. */
public class BaseEntity {
}
