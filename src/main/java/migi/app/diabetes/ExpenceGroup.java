package migi.app.diabetes;

import java.util.ArrayList;

/**
 * One month of the expense list with the expenses of that month.
 */
public class ExpenceGroup {
	private String name;
	private ArrayList<ExpencesProperties> expenseChild;

	public ExpenceGroup(String name, ArrayList<ExpencesProperties> expenseChild) {
		this.name = name;
		this.expenseChild = expenseChild;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ExpencesProperties> getExpenseChild() {
		return expenseChild;
	}
}
