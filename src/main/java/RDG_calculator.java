import java.util.Enumeration;

/*
 * The calculator of RDG
 * input : RDG 
 * output :RDG's element with all the calcuated value 
 */
public class RDG_calculator {
	public RDG_calculator(){}
	/*
	 * get the closest left parent connection
	 * input : RDG and the node id
	 * output : left closest node's parent ID
	 */
   public int get_nw_left_p(RDG t_rdg,int t_id)
   {
   	int nw_l_p_id=0;
   	RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
   	int nwe_left=t_node.nwe_left;
   	if(nwe_left==0)
   	return 0;
   	else
   	{
   	RDG_node l_n_node=(RDG_node) t_rdg.nodes.get(new Integer(nwe_left));
   	if(l_n_node.c_type==0)
   	nw_l_p_id=l_n_node.id;
   	else
   	nw_l_p_id=get_nw_left_p(t_rdg,l_n_node.id);
   	}
   	return nw_l_p_id;
   }
   //end get_nw_left_p
	/*
	 * get the botton closest left parent connection
	 * input : RDG and the node id
	 * output : botton left closest
	 */

   public int get_sw_left_p(RDG t_rdg,int t_id)
   {
    int sw_l_p_id=0;
   	RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
   	int swe_left=t_node.swe_left;
   	if(swe_left==0)
   	return 0;
   	else
   	{
   	RDG_node l_n_node=(RDG_node) t_rdg.nodes.get(new Integer(swe_left));
   	if(l_n_node.c_type==0)
   	sw_l_p_id=l_n_node.id;
   	else
   	sw_l_p_id=get_sw_left_p(t_rdg,l_n_node.id);
   	}
   	return sw_l_p_id;
   } 
   //end get_sw_left_p
	
   /*
	 *  get wwe_upper_p_id
	 *  input : RDG_node , id
	 * return : uppder node id
	 * 
	 */
   public int get_ww_upper_p(RDG t_rdg,int t_id)
   {
   	int ww_upper_p_id =0;
   	RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
   	int wwe_upper=t_node.wwe_upper;
   	if(wwe_upper==0)
   	return 0;
   	else
   	{
   	RDG_node upper_n_node=(RDG_node) t_rdg.nodes.get(new Integer(wwe_upper));
   	if(upper_n_node.c_type==0)
   	ww_upper_p_id=upper_n_node.id;
   	else
   	ww_upper_p_id=get_ww_upper_p(t_rdg,upper_n_node.id);
   	}
   	return ww_upper_p_id;   	
   } //get_ww_upper_p
	
   /*
    * get right upper bound node 's node id
    * input : RDG_Node , id
    * return : upper bound element's node id
    */
	public int get_ew_upper_p(RDG t_rdg,int t_id)
	{
		int ew_upper_p_id=0;
	   	RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
	   	int ewe_upper=t_node.ewe_upper;
	   	if(ewe_upper==0)
	   	return 0;
	   	else
	   	{
	   	RDG_node upper_n_node=(RDG_node) t_rdg.nodes.get(new Integer(ewe_upper));
	   	if(upper_n_node.c_type==0)
	   	ew_upper_p_id=upper_n_node.id;
	   	else
	   	ew_upper_p_id=get_ew_upper_p(t_rdg,upper_n_node.id);
	   	}
	   	return ew_upper_p_id;
	}
    /*
	 *   get the rowspan num 
	 *   input : rdg , node_id
	 *   retrun : node's rowspan
	 */
	public int getRowSpan(RDG t_rdg,int t_id)
	{
		int t_RowSpan=1;
		RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
		RDG_node nw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.nw_l_p_id));
		if((t_node.nw_l_p_id==0)|(t_node.sw_l_p_id==0))
		return 1;	
		// Uses the ids stored by get_c_node, so the parent ids must be filled in first.
		while(nw_l_p.id!=t_node.sw_l_p_id)	 
		{           		
		t_RowSpan++;
		nw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(nw_l_p.wwe_lower));
		}
		return t_RowSpan;	
	}//end getRowSpan
	/*
	 *   get the Colspan num 
	 *   input : rdg , node_id
	 *   retrun : node's Colspan
	 */
	public int getColSpan(RDG t_rdg,int t_id)
	{
		int t_ColSpan=1;		
		RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
		RDG_node ww_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.ww_upper_p_id));
		if((t_node.ww_upper_p_id==0)|(t_node.ew_upper_p_id==0))
		return 1;
		while(ww_upper_p.id!=t_node.ew_upper_p_id)
		{
		t_ColSpan++;	
		ww_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(ww_upper_p.nwe_right));
		}
		return t_ColSpan;		
	}
	
	/**
	 * Right bound of the upper right parent minus left bound of the upper left parent. For
	 * example, ww 40 and ew 160 give 120. With no parent, the node's own ew - ww is used.
	 */
	public int getWidth(RDG t_rdg,int t_id)
	{
		int t_Width=0;	
		RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
		RDG_node ww_upper_p;
		RDG_node ew_upper_p;
		if((t_node.ww_upper_p_id==0)|(t_node.ew_upper_p_id==0))
		{
		ww_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(t_id));
		ew_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(t_id));
		}
		else
		{
		ww_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.ww_upper_p_id));
		ew_upper_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.ew_upper_p_id));
		}
		t_Width=ew_upper_p.ew-ww_upper_p.ww;		
		return t_Width;		
	}
	
	/**
	 * Lower bound of the lower left parent minus upper bound of the upper left parent. With no
	 * parent, the node's own sw - nw is used.
	 */
	public int getHeight(RDG t_rdg,int t_id)
	{
		int t_Height=0;	
		RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
		RDG_node nw_l_p;
		RDG_node sw_l_p;
		if((t_node.nw_l_p_id==0)|(t_node.sw_l_p_id==0))
		{
		nw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(t_id));
		sw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(t_id));
		}
		else
		{
		nw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.nw_l_p_id));
		sw_l_p= (RDG_node) t_rdg.nodes.get(new Integer(t_node.sw_l_p_id));
		}
		t_Height=sw_l_p.sw-nw_l_p.nw;		
		return t_Height;		
	}	
   	
   	
   	/**
   	 * Starting at a left column node, gives only the first cell to its right a d_row_s of 1. The
   	 * rest of the row up to the next connection node gets 0, and the start node gets 0 as well.
   	 */
   	public void set_d_row_s(RDG t_rdg,int t_p_id)
   	{
   		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(t_p_id));
   		current_node.d_row_s=0;
   		current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   		if(current_node.c_type!=0)
   		{
   			current_node.d_row_s=1;
   			t_rdg.nodes.put(new Integer(current_node.id),current_node);
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   			
   		}
   		while(current_node.c_type!=0)
   		{
   			current_node.d_row_s=0;
   			t_rdg.nodes.put(new Integer(current_node.id),current_node);
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   		}
   		
   	}//end set_d_row_s
   	
   	/**
   	 * Walks the left column from node 1 down the wwe_lower links, stopping on the node whose lower
   	 * link is 3; node 3 itself is handled after the loop. If the chain from 1 never reaches 3, a
   	 * lookup returns null.
   	 */
   	public RDG get_d_row_s_RDG(RDG t_rdg)
   	{
   		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(1));
   		System.out.println(t_rdg.nodes.size());
   		set_d_row_s(t_rdg,current_node.id);
   		while(current_node.wwe_lower!=3)
   		{
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.wwe_lower));
   			set_d_row_s(t_rdg,current_node.id);   			
   		}
   		current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.wwe_lower));
		set_d_row_s(t_rdg,current_node.id);
		return t_rdg;   		
   	}//end get_d_row_s_RDG
	/*
	 *  purpose : walk down the table's left column and mark each row
	 *  with set_p_d_row_s
	 *  Input : RDG
	 *  output : processed RDG
	 */	
	public RDG get_p_d_row_s_RDG(RDG t_rdg)
	{
		if(t_rdg.nodes.isEmpty())
		return t_rdg;
		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(1));
		set_p_d_row_s(t_rdg,current_node.id);
   		while(current_node.wwe_lower!=3)
   		{
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.wwe_lower));
   			set_p_d_row_s(t_rdg,current_node.id);   			
   		}
   		current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.wwe_lower));
		set_p_d_row_s(t_rdg,current_node.id);
		return t_rdg;
	}
	//end get_p_d_row_s_RDG
	/*
	 * mark the row start node, which is in the left of a table part,
	 * and clear the mark of the nodes to its right
	 * Input : RDG, current row start 
	 * output : RDG with the row start marked
	 */
	public RDG set_p_d_row_s(RDG t_rdg,int t_p_id)
	{
		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(t_p_id));
   		current_node.d_row_s=1;
   		t_rdg.nodes.put(new Integer(current_node.id),current_node);
		current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   		while(current_node.c_type!=0)
   		{
   			current_node.d_row_s=0;
   			t_rdg.nodes.put(new Integer(current_node.id),current_node);
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   		}   			
return t_rdg;	
	}
	//end set_p_d_row_s
	/*
	 *get the table part row number 
	 *Input : processed RDG
	 *Output : row_number
	 */
	public int get_p_row(RDG t_rdg)
	{
		// Starts at 2 to count nodes 1 and 3. For example, the chain 1 -> 4 -> 3 gives 3.
		int  p_row=2;
		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(1));
   		while(current_node.wwe_lower!=3)
   		{
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.wwe_lower));
   			p_row++;
   		}
return p_row;
	}
	//end get_p_row
	
	/*
	 * get the processed column number of table
	 * Input: processed RDG
	 * output :column_number
	 */

	public int get_p_column(RDG t_rdg)
	{
		// Starts at 2 to count nodes 1 and 2 at the ends of the top edge walked along nwe_right.
		int  p_column=2;
		RDG_node current_node=(RDG_node)t_rdg.nodes.get(new Integer(1));
   		while(current_node.nwe_right!=2)
   		{
   			current_node=(RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
   			p_column++;
   		}

return p_column;
	}
	//end get_p_column
	/*
	 * get the calculated node and its new value 
	 * Input : input RDG and current node ID
	 * return : calculated node
	 */
	public RDG_node get_c_node(RDG t_rdg,int t_id)
	{
		// Changes the stored node in place. The four parent ids must be set before the span and
		// size steps, which read them back from the node.
		RDG_node t_node=(RDG_node) t_rdg.nodes.get(new Integer(t_id));
	
			t_node.nw_l_p_id=get_nw_left_p(t_rdg,t_id);
			
			t_node.sw_l_p_id=get_sw_left_p(t_rdg,t_id);
		
			t_node.ww_upper_p_id=get_ww_upper_p(t_rdg,t_id);
			
			t_node.ew_upper_p_id=get_ew_upper_p(t_rdg,t_id);
				
			t_node.RowSpan=getRowSpan(t_rdg,t_id);
		
			t_node.ColSpan=getColSpan(t_rdg,t_id);
			
			t_node.Width=getWidth(t_rdg,t_id);
			
			t_node.Height=getHeight(t_rdg,t_id);
			

		return t_node;
	}
	//end get_c_node

	
	/*
	 * calculate the RDG 
	 *input : RDG 
	 * output : calculated RDG
	 */
	public RDG get_c_RDG(RDG t_rdg)
	{
	Enumeration e;
	Integer key;
	RDG_node node;	
	// An empty graph, as when nothing has been opened, has no frame to walk.
	if(t_rdg.nodes.isEmpty())
	return t_rdg;
	// Row start marks and the p_row and p_column counts are set before the per-node pass.
	t_rdg=get_d_row_s_RDG(t_rdg);
	t_rdg.p_row=get_p_row(t_rdg);
	t_rdg.p_column=get_p_column(t_rdg);
	e=t_rdg.nodes.keys();
	// Iteration order does not change results, because each node's calculation reads only the link
	// fields, bounds and c_type of other nodes. put reuses an existing key, so the key set stays
	// the same during the enumeration.
	while (e.hasMoreElements()){
	key=(Integer)e.nextElement();
	node=(RDG_node) t_rdg.nodes.get(key);
	node=get_c_node(t_rdg,node.id);
	t_rdg.nodes.put(new Integer(node.id),node);
	}
	
return t_rdg;	
	}
	//end get_c_RDG
	/*
	 * print RDG's all the element
	 */
	public void print_RDG(RDG t_rdg)
	{
	// Assumes node ids run from 1 to size with no gaps; a missing id makes get return null.
	int j=(t_rdg.nodes).size();
	System.out.println("h3code_version=\""+t_rdg.h3code_version+"\" Row=\""+t_rdg.Row+
	"\" Column=\""+t_rdg.Column+" p_row = "+t_rdg.p_row+" p_column = "+t_rdg.p_column);
	for(int i=1;i<=j;i++)
	{
	  RDG_node c_node=(RDG_node) t_rdg.nodes.get(new Integer(i));
	  System.out.println("id=\""+c_node.id+"\" c_type=\""+c_node.c_type+
	  "\" nwe_left=\""+c_node.nwe_left+
	  "\" swe_left=\""+c_node.swe_left+
	  "\" nwe_right=\""+c_node.nwe_right+
	  "\" swe_right=\""+c_node.swe_right+
	  "\" wwe_upper=\""+c_node.wwe_upper+
	  "\" ewe_upper=\""+c_node.ewe_upper+
	  "\" wwe_lower=\""+c_node.wwe_lower+
	  "\" ewe_lower=\""+c_node.ewe_lower+
	  "\" nw=\""+c_node.nw+
	  "\" sw=\""+c_node.sw+
	  "\" ww=\""+c_node.ww+
	  "\" ew=\""+c_node.ew+
	  "\" content_id=\""+c_node.content_id+
	  "\" content_align=\""+c_node.content_align+
	  "\"d_row_s= "+c_node.d_row_s+
	  " nw_l_p_id = "+c_node.nw_l_p_id+
	  " sw_l_p_id = "+c_node.sw_l_p_id+
	  " ww_upper_p_id = "+ c_node.ww_upper_p_id+
	  " ew_upper_p_id = "+c_node.ew_upper_p_id+
	  " rowspan = "+c_node.RowSpan+
	  " colspan = "+c_node.ColSpan+
	  " width = "+c_node.Width+
	   " height = "+c_node.Height
	   );
	}
	
	}
	
	
	

	
}
