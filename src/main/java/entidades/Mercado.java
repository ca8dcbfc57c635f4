/*
 * Maps one row of the mercados table to a JPA entity keyed by id_mercado, the same text value that
 * Entidad rows carry in their own id_mercado field. With @Id on the getter, the provider uses
 * property access, so persistence goes through the @Column getters and their setters rather than
 * through the fields. Quotes, changes, the session range, the opening and closing hours and the
 * update date and time are all strings. uso_horario is the only integer column.
 */
package entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "mercados")
public class Mercado implements Serializable{

	private static final long serialVersionUID = -2365657082032859125L;
	
	public String id_mercado;
	public String nombre;
	public String volumen;
	public String cotizacion;
	public String cotizacion_inicio;
	public String cambio;
	public String cambio_porc;
	public String minimo_sesion;
	public String maximo_sesion;
	public String hora_de_inicio;
	public String hora_de_cierre;
	public int uso_horario;
	public String actualizacion_fecha;
	public String actualizacion_hora;
	
	/**
	 * Unlike the public fields above, dominio and pagina are private, yet they are still
	 * persisted, because property access maps them through getDominio and getPagina.
	 */
	private String dominio;
	private String pagina;
	
	/**
	 * JPA needs this public no-argument constructor to create the object before calling the
	 * setters.
	 */
	public Mercado() { }
	
	@Id
	@Column(name = "id_mercado")
	public String getId_mercado() {
		return id_mercado;
	}
	@Column(name = "nombre")
	public String getNombre() {
		return nombre;
	}
	@Column(name = "volumen")
	public String getVolumen() {
		return volumen;
	}
	@Column(name = "cotizacion")
	public String getCotizacion() {
		return cotizacion;
	}
	@Column(name = "cotizacion_inicio")
	public String getCotizacion_inicio() {
		return cotizacion_inicio;
	}
	@Column(name = "cambio")
	public String getCambio() {
		return cambio;
	}
	@Column(name = "cambio_porc")
	public String getCambio_porc() {
		return cambio_porc;
	}
	@Column(name = "minimo_sesion")
	public String getMinimo_sesion() {
		return minimo_sesion;
	}
	@Column(name = "maximo_sesion")
	public String getMaximo_sesion() {
		return maximo_sesion;
	}
	@Column(name = "hora_de_inicio")
	public String getHora_de_inicio() {
		return hora_de_inicio;
	}
	@Column(name = "hora_de_cierre")
	public String getHora_de_cierre() {
		return hora_de_cierre;
	}
	@Column(name = "uso_horario")
	public int getUso_horario() {
		return uso_horario;
	}
	@Column(name = "actualizacion_fecha")
	public String getActualizacion_fecha() {
		return actualizacion_fecha;
	}
	@Column(name = "actualizacion_hora")
	public String getActualizacion_hora() {
		return actualizacion_hora;
	}
	/**
	 * This is mapped like every other column even though its field is private; the provider fills
	 * it through setDominio when loading.
	 */
	@Column(name = "dominio")
	public String getDominio() {
		return dominio;
	}
	@Column(name = "pagina")
	public String getPagina() {
		return pagina;
	}
	
	/**
	 * The setters do no validation, so any string, including null, is stored as given.
	 */
	public void setId_mercado(String id_mercado) {
		this.id_mercado = id_mercado;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public void setVolumen(String volumen) {
		this.volumen = volumen;
	}
	
	public void setCotizacion(String cotizacion) {
		this.cotizacion = cotizacion;
	}
	
	public void setCotizacion_inicio(String cotizacion_inicio) {
		this.cotizacion_inicio = cotizacion_inicio;
	}
	
	public void setCambio(String cambio) {
		this.cambio = cambio;
	}
	
	public void setCambio_porc(String cambio_porc) {
		this.cambio_porc = cambio_porc;
	}
	
	public void setMinimo_sesion(String minimo_sesion) {
		this.minimo_sesion = minimo_sesion;
	}
	
	public void setMaximo_sesion(String maximo_sesion) {
		this.maximo_sesion = maximo_sesion;
	}
	
	public void setHora_de_inicio(String hora_de_inicio) {
		this.hora_de_inicio = hora_de_inicio;
	}
	
	public void setHora_de_cierre(String hora_de_cierre) {
		this.hora_de_cierre = hora_de_cierre;
	}
	
	public void setUso_horario(int uso_horario) {
		this.uso_horario = uso_horario;
	}
	
	public void setActualizacion_fecha(String actualizacion_fecha) {
		this.actualizacion_fecha = actualizacion_fecha;
	}
	
	public void setActualizacion_hora(String actualizacion_hora) {
		this.actualizacion_hora = actualizacion_hora;
	}
	
	public void setDominio(String dominio) {
		this.dominio = dominio;
	}
	
	public void setPagina(String pagina) {
		this.pagina = pagina;
	}

}
