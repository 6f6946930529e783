/**
 * One node of the graph. Neighbour fields hold node ids, and 0 means no neighbour.
 */
public class RDG_node
{
	int id; // saved node id 
	int c_type; // node type, 0 for a connection node
	int nwe_left ;  // leftupper node id
	int swe_left;  //leftbottom id
	int nwe_right ; //rightupper id
	int swe_right; //rightbottom id
	int wwe_upper ; //leftupper id
	int ewe_upper ;  //rightupper id
	int wwe_lower ;  //leftbottom id
	int ewe_lower ;  //rightbottom id
	int nw ; //upper bound
	int sw ; //lower bound
	int ww ; //left bound
	int ew ; //right bound
	int content_id;
	int content_align;
    /**
     * Stays 1 until the calculator runs. The same holds for ColSpan, and the sizes and parent ids
     * stay 0 until then.
     */
    int RowSpan=1;
    int ColSpan=1;
    int Width;
    int Height;
    /**
     * Set to 1 or 0 by the calculator; its meaning depends on which marking pass ran last.
     */
    int d_row_s;    //mark if the current node is in the begine of current row 
    int content_type; 
    int nw_l_p_id;     //the left upper dirrect node'id  
    int sw_l_p_id;      //the bottom left dirrect node'id  
    int ww_upper_p_id;     //the upper left dirrect node'id  
    int ew_upper_p_id;   //the upper right dirrect node'id   
    
    
	
	public RDG_node(int id,int c_type,int nwe_left,int swe_left,int nwe_right,int swe_right,
			int wwe_upper,int ewe_upper,int wwe_lower,int ewe_lower,
			int nw,int sw,int ww,int ew,int content_id,int content_align)
{
	this.id=id;
    this.c_type=c_type;
	this.nwe_left=nwe_left ;
	this.swe_left=swe_left ;
	this.nwe_right=nwe_right ;
	this.swe_right=swe_right ;
	this.wwe_upper=wwe_upper;
	this.ewe_upper=ewe_upper;
	this.wwe_lower=wwe_lower;
	this.ewe_lower=ewe_lower;
	this.nw=nw ;
	this.sw=sw ;
	this.ww=ww ;
    this.ew=ew ;
	this.content_id=content_id;
    this.content_align=content_align;
}
/**
 * These setters always return true.
 */
public boolean setRowSpan(int RowSpan)
{
	this.RowSpan=RowSpan;
	return true;
}
public boolean setColSpan(int ColSpan)
{
	this.ColSpan=ColSpan;
	return true;
}
public boolean setWidth(int Width)
{
	this.Width=Width;
	return true;
}
public boolean setHeight(int Height)
{
	this.Height=Height;
	return true;
}
public boolean setnw_l_p_id(int nw_l_p_id)
{
	this.nw_l_p_id=nw_l_p_id;
	return true;
}
public boolean setsw_l_p_id(int sw_l_p_id)
{
	this.sw_l_p_id=sw_l_p_id;
	return true;
}
public boolean setww_upper_p_id(int ww_upper_p_id)
{
	this.ww_upper_p_id=ww_upper_p_id;
	return true;
}
public boolean setew_upper_p_id(int ew_upper_p_id)
{
	this.ew_upper_p_id=ew_upper_p_id;
	return true;
}
public int  getid()
{return this.id;
}
public int getc_type()
{return this.c_type;
}
public int getnw()
{return this.nw;
}
public int getsw()
{return this.sw;
}
public int getww()
{return this.ww;
}
public int getew()
{return this.ew;
}
public int getRowSpan()
{
	return this.RowSpan;
}
public int getColSpan()
{
	return this.ColSpan;
}

}
