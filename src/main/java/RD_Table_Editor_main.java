/**
 * Constructs the graph, calculator, DOM and Table_Shell objects, keeping no references.
 */
public class RD_Table_Editor_main
{
	public static void main(String[] args)
	{
		new RDG();
		new RDG_calculator();
		new DOM();
		new Table_Shell();
	}

}
