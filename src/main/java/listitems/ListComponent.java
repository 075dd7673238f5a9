package listitems;

/** An entry of a component list (BaseListAdapter's items). Nothing calls a member of it. */
public interface ListComponent {
}
